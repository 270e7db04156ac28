package com.ralvevex.app4362.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a cursor-paginated list: `{"data":[…], "isLast":bool}`. The next page is asked for
 * with the id of the last item of data. T is `out`, so a PaginationResponse<X> is a
 * PaginationResponse<out X>.
 */
class PaginationResponse<out T>(@SerializedName("data") val data: List<T>,
                                @SerializedName("isLast") val isLast: Boolean) {

    /**
     * For Kotlin callers that write getData(); Java callers get the property getter getData().
     */
    @JvmName("dataList")
    fun getData(): List<T> = data

    /**
     * For Kotlin callers that write isLast(); Java callers get the property getter isLast().
     */
    @JvmName("isLastPage")
    fun isLast(): Boolean = isLast
}
