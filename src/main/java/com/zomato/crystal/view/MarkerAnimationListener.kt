/*
 * Moves and rotates the map marker on each animation frame. The path is
 * mapFragment.animationPoints, with breakpoints at the matching animationFractions. State is
 * shared through mapFragment (pendingAnimations, marker position and rotation, lastPoint) and
 * through the MapSmoothingConfig flags isZooming, isUpdating and lastAngle. Overlapping animations
 * are settled through the pendingAnimations count, and the camera can optionally follow the
 * marker.
 */
package com.zomato.crystal.view

import android.animation.ValueAnimator
import com.zomato.commons.ZLatLng
import com.zomato.crystal.util.MapSmoothingConfig

class MarkerAnimationListener(
    private val mapFragment: CrystalMapFragment,
    private val markerTag: String,
    private val startPoint: ZLatLng,
    private val duration: Int,
    private val animateCamera: Boolean,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // With no activity, the view is gone: the event is logged with the last marker data and
        // the animator stops itself.
        if (mapFragment.activity == null) {
            mapFragment.logMarkerEvent(
                markerTag,
                mapFragment.mapMarkerData?.latitude,
                mapFragment.mapMarkerData?.longitude,
                "view_destroyed",
            )
            valueAnimator.cancel()
            return
        }
        val animatedFraction = valueAnimator.animatedFraction
        // The final frame only decrements the pending count and clears isZooming; it does not
        // place the marker.
        if (animatedFraction == 1f) {
            mapFragment.pendingAnimations--
            if (MapSmoothingConfig.isZooming) {
                MapSmoothingConfig.isZooming = false
            }
            return
        } else if (mapFragment.pendingAnimations > 1) {
            mapFragment.pendingAnimations--
            if (MapSmoothingConfig.isZooming) {
                MapSmoothingConfig.isZooming = false
            }
            valueAnimator.cancel()
            return
        }

        mapFragment.lastPoint = startPoint
        val fraction = animatedFraction.toDouble()
        // This finds the segment holding the current fraction, and segmentFraction is the progress inside it.
        // For example, fractions [0, 0.5, 1] at 0.75 give segment 1 with segmentFraction = 0.5.
        for (index in 0 until mapFragment.animationFractions.size - 1) {
            if (fraction >= mapFragment.animationFractions[index] &&
                fraction <= mapFragment.animationFractions[index + 1]
            ) {
                val delta = mapFragment.animationFractions[index + 1] - mapFragment.animationFractions[index]
                val segmentFraction = (fraction - mapFragment.animationFractions[index]) / delta
                val lngZLatLng =
                    ZLatLng(
                        mapFragment.animationPoints[index + 1].latitude * segmentFraction + (1 - segmentFraction) * mapFragment.animationPoints[index].latitude,
                        mapFragment.animationPoints[index + 1].longitude * segmentFraction + (1 - segmentFraction) * mapFragment.animationPoints[index].longitude,
                    )

                // Both angles are truncated to whole degrees and reduced modulo 360 before they
                // are compared.
                val startRotation = (MapSmoothingConfig.lastAngle.toInt() % 360).toDouble()
                var endRotation =
                    (
                        MapSmoothingConfig.bearing(
                            mapFragment.animationPoints[index],
                            mapFragment.animationPoints[index + 1],
                        ).toInt() % 360
                    ).toDouble()
                // Near-equal headings are averaged. For example, start 100 and end 106 give end
                // 103.
                if (Math.abs((endRotation - startRotation) % 360) < 10) {
                    endRotation = (endRotation + startRotation) / 2 % 360
                }

                val diff = startRotation - endRotation
                // This keeps the turn under 180 degrees. For example, start 350 and end 10 make
                // end 370 (+20 degrees), and start 10 and end 350 make end -10 (-20 degrees).
                if (Math.abs(diff) > 180 && startRotation > endRotation) {
                    endRotation = 360 - startRotation + endRotation + startRotation
                } else if (Math.abs(diff) > 180 && startRotation < endRotation) {
                    endRotation = -(360 - endRotation)
                }

                // Rotation catches up within a bounded share of the segment's time
                val maxAngle = Math.min(1000.0, duration * 0.2)
                // This reaches 1 once the segment time spent (delta * segmentFraction * duration) passes
                // maxAngle. For example, duration 2000 gives maxAngle 400, and delta 0.5 with segmentFraction
                // 0.2 gives 200/400 = 0.5.
                val rotationFraction = if (segmentFraction > maxAngle / (delta * duration)) 1.0 else delta * segmentFraction * duration / maxAngle
                val rotation = amazonpay.silentpay.a.e(1.0, rotationFraction, startRotation, endRotation * rotationFraction)

                // isUpdating is a shared flag; while it is set, this frame does no marker or
                // camera work.
                if (!MapSmoothingConfig.isUpdating) {
                    MapSmoothingConfig.isUpdating = true

                    // Adding 360 before the modulo maps negative rotations into range. For
                    // example, -10 becomes 350.
                    val bearing = (rotation + 360).toInt() % 360

                    if (bearing.toFloat() != mapFragment.markerRotation) {
                        mapFragment.markerRotation = bearing.toFloat()

                        mapFragment.marker?.rotation = bearing.toFloat()

                        // The info window anchor moves around the marker's edge opposite to its
                        // rotation. Bearing 0 gives (0.5, 0) at the top center, and bearing 90
                        // gives (0, 0.5) at the left middle.
                        val angle = -bearing.toFloat() * Math.PI / 180
                        val ux = Math.sin(angle) * 0.5f + 0.5f
                        val uy = -(Math.cos(angle) * 0.5f - 0.5f)

                        if (mapFragment.infoWindow != null) {
                            mapFragment.marker?.setInfoWindowAnchor(ux.toFloat(), uy.toFloat())
                        }
                    }

                    MapSmoothingConfig.lastAngle = bearing.toFloat()
                    // Only move the marker to points with positive coordinates
                    if (lngZLatLng.latitude > 0 && (lngZLatLng.longitude > 0)) {
                        if (lngZLatLng.toLatLng() != mapFragment.markerPosition) {
                            val position = lngZLatLng.toLatLng()
                            mapFragment.markerPosition = position
                            mapFragment.marker?.position = position
                            mapFragment.markerShadow?.position = mapFragment.markerPosition
                        }
                    }

                    val remainingPath = mutableListOf<ZLatLng>()
                    remainingPath.add(lngZLatLng)
                    for (i in index + 1 until mapFragment.animationPoints.size) {
                        remainingPath.add(mapFragment.animationPoints.get(i))
                    }

                    mapFragment.marker?.setAnchor(0.5f, 0.5f)

                    // The camera targets the marker's new position at cameraZoom, or (0, 0) when
                    // there is no marker or it has no position.
                    if (animateCamera) {
                        val target = mapFragment.marker?.position
                        mapFragment.moveCamera(
                            MapSmoothingConfig.buildCameraUpdate(
                                if (mapFragment.marker != null && target != null) {
                                    ZLatLng(
                                        target,
                                    )
                                } else {
                                    ZLatLng(0.0, 0.0)
                                },
                                mapFragment.cameraZoom,
                                true,
                            ),
                        )
                    }

                    MapSmoothingConfig.isUpdating = false
                }

                // Only the first matching segment is used, so a fraction that sits exactly on a
                // breakpoint belongs to the earlier segment.
                break
            }
        }
    }
}
