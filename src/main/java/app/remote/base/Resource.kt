/*
 * Four-state wrapper for loading, success, error and empty outcomes; each on* method runs its
 * block only when the receiver is the matching subclass and then returns the receiver, so calls
 * can be chained in any order.
 */
package app.remote.base

sealed class Resource<T>(val key : String ? = null, val data : T ? = null){
    suspend fun onEnd(block: suspend () -> Unit): Resource<T> {
        if (this is Empty){
            block()
        }
        return this
    }

    suspend fun onError(block: suspend (error: Error<T>) -> Unit): Resource<T> {
        if (this is Error){
            block(this)
        }
        return this
    }

    suspend fun onLoading(block: suspend () -> Unit): Resource<T> {
        if (this is Loading){
            block()
        }
        return this
    }

    suspend fun onSuccess(block: suspend (success: Success<T>) -> Unit): Resource<T> {
        if (this is Success){
            block(this)
        }
        return this
    }

    class Loading<T>() : Resource<T>()
    class Success<T>(val code : Int, key : String ?, data : T ?) : Resource<T>(key, data)
    /**
     * Error keeps the key but always carries null data.
     */
    class Error<T>(key : String?) : Resource<T>(key, null)
    class Empty<T>() : Resource<T>()
}
