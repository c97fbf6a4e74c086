package app.network

/**
 * Outcome of one YouTube Data API request, as the LiveData of the request carries it.
 */
sealed class ApiResult

class ApiSuccess(@JvmField val data: Any?) : ApiResult()

class ApiError(@JvmField val code: Int, @JvmField val message: String?) : ApiResult()
