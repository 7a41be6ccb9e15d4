package com.pelvidex.lighthouse.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import base.ViewModelOwner
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import app.base.BaseViewModel
import databinding.ActivityMessageListBinding
import app.base.BaseActivity

class MessageListActivity : BaseActivity(), ViewModelOwner<BaseViewModel> {

    private val bindingLazy: ActivityMessageListBinding by lazy {
        // The binding is built by calling its static inflate(LayoutInflater) through reflection.
        val inflated = ActivityMessageListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMessageListBinding
        // Reading the binding for the first time also sets the content view, so it must happen
        // before any view is used.
        setContentView(inflated.root)
        inflated
    }

    private val messageListViewModel by viewModels<MessageListViewModel>()

    override fun viewModel(): BaseViewModel {
        return messageListViewModel
    }

    private val binding get() = bindingLazy

    override fun initData(savedInstanceState: Bundle?) {
        // Inflates the layout and sets it as content
        binding
        // The entity comes from the "data" extra that MessageFragment puts in; it is null if the
        // extra is absent.
        messageListViewModel.homeMessageList =
            intent.getParcelableExtra<HomeMessageListEntity>("data")
    }

    override fun initObserver() {

    }


}
