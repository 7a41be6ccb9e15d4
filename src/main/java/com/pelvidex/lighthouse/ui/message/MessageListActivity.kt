/*
 * Shows the messages of the HomeMessageListEntity that arrives in the "data" extra. The view
 * binding is created lazily, and its first access also sets the content view. initData forces that
 * access and then hands the entity to MessageListViewModel.
 */
package com.pelvidex.lighthouse.ui.message

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base.ViewModelOwner
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import app.base.BaseViewModel
import app.databinding.ActivityMessageListBinding
import app.message.di.HiltMessageListActivity

class MessageListActivity : HiltMessageListActivity(), ViewModelOwner<BaseViewModel> {

    private val bindingLazy: ActivityMessageListBinding by lazy {
        // Reflection calls the generated binding class's static inflate(LayoutInflater) method.
        val inflated = ActivityMessageListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMessageListBinding
        setContentView(inflated.root)
        inflated
    }

    private val messageListViewModel by viewModels<MessageListViewModel>()

    override val viewModel: BaseViewModel
        get() = messageListViewModel

    private val binding get() = bindingLazy

    override fun initData() {
        // Inflates the layout and sets it as content
        binding
        // The extra key matches the one MessageFragment sets when it starts this activity.
        messageListViewModel.homeMessageList =
            intent.getParcelableExtra<HomeMessageListEntity>("data")
    }

    override fun initObserver() {

    }


}
