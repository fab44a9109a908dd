package app.request3

/**
 * The Kotlin callers' named form of the request: orderBy is the field ("date") and sortOrder the
 * direction ("desc"), sent as order_by and sort_by.
 */
fun GetVideosByCategoryRequest(
    categoryId: String,
    pageSize: Int,
    lan: String,
    startKey: String?,
    featuredVideosOnly: Boolean,
    isFirstTimeVisitor: Boolean? = null,
    withDesc: Boolean = false,
    orderBy: String? = null,
    sortOrder: String? = null,
    byWeb: Boolean = true,
): GetVideosByCategoryRequest =
    GetVideosByCategoryRequest(categoryId, pageSize, lan, startKey, featuredVideosOnly, isFirstTimeVisitor, withDesc, sortOrder, orderBy, byWeb, 0)
