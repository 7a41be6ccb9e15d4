package app.base

/** A screen that owns a view model: BaseActivity and BaseFragment start [initObserver] for it. */
interface ViewModelOwner<VM : BaseViewModel> {
    /**
     * Typed as VM so that initObserver gets the screen's own view model without a cast.
     */
    val viewModel: VM

    fun initObserver()
}
