package app.lighthouse.coroutine

/**
 * Provides a media paging source backed by the app's ContentResolver
 * */
public class ContentResolverProvider(
    private val owner: LoadingPagingViewModel
) : () -> LoadingPagingViewModel.MediaPagingSource {
    
    /**
     * A new paging source is built on each call, since a paging source cannot be reused after
     * invalidation.
     */
    override fun invoke(): LoadingPagingViewModel.MediaPagingSource =
        LoadingPagingViewModel.MediaPagingSource(owner.appContext.contentResolver)
}
