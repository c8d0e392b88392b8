package com.library.zomato.ordering.menucart.rv.data.customisation;

import com.zomato.ui.android.restaurantCarousel.Media;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

import java.io.Serializable;
import java.util.List;

/**
 * Row of the customisation page that shows the dish's media (images, videos) as a paged carousel.
 * The page it was left on is kept in {@link #getCurrentPosition()} so that a rebuilt list opens on
 * the same page. It turns pages by itself only while both {@link #getAutoScrollCarousel()} (cleared
 * once the user touches the carousel) and {@link #getShouldScrollCarousel()} (it has pages to turn)
 * are true.
 */
public class MenuCustomisationsCarouselData implements UniversalRvData {

    /** The pages of the carousel. */
    public static class CarouselData implements Serializable {
        private final List<Media> media;

        public CarouselData(List<Media> media) {
            this.media = media;
        }

        public List<Media> getMedia() {
            return media;
        }

        /** Number of pages; 0 without media. */
        public int getItemCount() {
            return media == null ? 0 : media.size();
        }
    }

    private final CarouselData carouselData;
    private Boolean autoScrollCarousel;
    private Boolean shouldScrollCarousel;
    private int currentPosition;

    public MenuCustomisationsCarouselData(CarouselData carouselData, Boolean autoScrollCarousel, Boolean shouldScrollCarousel) {
        this.carouselData = carouselData;
        this.autoScrollCarousel = autoScrollCarousel;
        this.shouldScrollCarousel = shouldScrollCarousel;
    }

    /** A carousel of [media] that scrolls by itself when it has more than one page. */
    public MenuCustomisationsCarouselData(List<Media> media) {
        this(new CarouselData(media), true, media != null && media.size() > 1);
    }

    public CarouselData getCarouselData() {
        return carouselData;
    }

    public Boolean getAutoScrollCarousel() {
        return autoScrollCarousel;
    }

    public void setAutoScrollCarousel(Boolean autoScrollCarousel) {
        this.autoScrollCarousel = autoScrollCarousel;
    }

    public Boolean getShouldScrollCarousel() {
        return shouldScrollCarousel;
    }

    public void setShouldScrollCarousel(Boolean shouldScrollCarousel) {
        this.shouldScrollCarousel = shouldScrollCarousel;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
