package payments.zomato.snippets.multiimagetext

import java.io.Serializable

/**
 * The "multi_image_text_snippet" of a payment polling page (rows of an image with text); its callers hold it
 * without reading a field.
 */
class MultiImageTextSnippetData : Serializable
