/*
 * Shows a screen that asks the user to join the team encoded in a scanned QR code, which arrives
 * as the "data" extra. Its relationId is used once to load team info and again when the user
 * agrees to join. View model streams drive the rest: team states are bound into the layout, a
 * refresh state closes the screen, and error messages open a dialog.
 */
package com.pelvidex.lighthouse.ui.operator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base.observeOnLifecycle
import app.operator.OperatorActivityBase
import app.operator.teamlist.TeamListDialog
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.viewmodel.OperatorViewModel
import com.weltevik.lighthouse.R
import app.base.ViewModelOwner
import app.databinding.ActivityOperatorBinding
import ui.dialog.MessageDialogFragment

/**
 * 工作人员
 */
class OperatorActivity : OperatorActivityBase(), ViewModelOwner<OperatorViewModel> {
    companion object {
        const val NO_FLAG = 0

        fun start(context: Context, qrcode: QrcodeEntity) {
            // The new-task flag lets this start from a context that is not an Activity.
            Intent(context, OperatorActivity::class.java)
                .putExtra("data", qrcode)
                .also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                .let { context.startActivity(it) }
        }
    }

    // 通过反射调用生成的 inflate 方法创建绑定并设置为内容视图
    private val binding by lazy {
        val inflated = ActivityOperatorBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityOperatorBinding
        // The first access to binding also sets the content view, so the layout is attached before
        // any view is touched.
        setContentView(inflated.root)
        inflated
    }

    override val viewModel: OperatorViewModel by viewModels()

    override fun initData() {
        // If the extra or its relationId is null, no query is made.
        intent.getParcelableExtra<QrcodeEntity>("data")
            ?.relationId?.also { viewModel.queryTeamInfo(it) }
    }

    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        titleOperatorView.setNavigationOnClickListener { finish() }  // 关闭
        teamView.setOnClickListener {
            TeamListDialog().show(supportFragmentManager, "list")
        }
        btnAgree.setOnClickListener {
            // The extra is read again on each tap; a null relationId makes the tap do nothing.
            intent.getParcelableExtra<QrcodeEntity>("data")?.relationId?.let { viewModel.joinTeam(it) }
        }  // 同意
        btnDisagree.setOnClickListener { finish() }  // 拒绝
    }

    override fun initObserver() {
        viewModel.userManager.userFlow.observeOnLifecycle(this) {
            // Each user emission makes the user's own relation id and display name the chosen
            // team.
            viewModel.changeTeam(TeamEntity(it.relationId, it.displayName))
        }
        // Any refresh emission closes the screen; the value itself is ignored.
        viewModel.refreshState.observeOnLifecycle(this) { finish() }
        viewModel.selectedTeamState.observeOnLifecycle(this) {
            // Null values are skipped, so the last bound team stays shown.
            if (it != null) {
                binding.setTeam(it)
                binding.executePendingBindings()
            }
        }  // 选择的团队
        viewModel.currentTeam.observeOnLifecycle(this) {
            if (it != null) {
                binding.setCurrentTeam(it)
                binding.executePendingBindings()
            }
        } // 当前的团队
        viewModel.toastState.observeOnLifecycle(this) {
            MessageDialogFragment.Builder().apply {
                setTitle(getString(R.string.operator_join_error))
                // The toast text becomes the dialog body, under a fixed join-error title.
                message = it
                messageGravity = Gravity.CENTER
                withNegativeButton(getString(R.string.known_it))
            }.build().show(supportFragmentManager, "failure")
        }
    }
}
