/*
 * Lets the user pick one of two posting modes, then opens ReleaseDynamicSMActivity and forwards
 * the "im_target_id" extra this screen received. onCreate inflates the binding before anything
 * else touches it, reads the extra, and wires the back, mode and release buttons. It then calls
 * selectModel(1), so the first card shows as selected on start. selectModel stores the choice and
 * swaps the backgrounds and text colours of the two cards; release passes it on as "model".
 */
package com.torteren.secondmoveliveproject.activity.zone

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.ZoneSettingBinding

class ZbSMZoneSettingActivity : BaseActivityNew() {

    companion object

    /**
     * This is assigned in onCreate before any listener can fire; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZoneSettingBinding
    private var targetId =""

    private var selectedModel = 1 // 1: 图文模式, 2: 视频模式

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZoneSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The field is overwritten only when the extra is present; otherwise targetId keeps its
        // initial value.
        intent.getStringExtra("im_target_id")?.let { targetId = it }

        // 初始化
        binding.inLayout.back.visibility = View.VISIBLE
        binding.inLayout.back.setOnClickListener { finish() }

        // 设置点击监听器
        binding.photoModel.setOnClickListener { selectModel(1) }
        binding.videoModel.setOnClickListener { selectModel(2) }
        binding.releaseButton.setOnClickListener {
            // 执行发布操作
            val intent = Intent(this@ZbSMZoneSettingActivity, ReleaseDynamicSMActivity::class.java)
            intent.putExtra("im_target_id", targetId)
            intent.putExtra("model", selectedModel)
            startActivity(intent)
            // Finishing after the launch removes this screen from the back stack, so pressing back
            // on the release screen skips it.
            finish()
        }

        // 初始化状态
        selectModel(1)
    }

    /**
     * 选择模式
     * @param model 1为图文模式，2为视频模式
     */
    private fun selectModel(model: Int) {
        selectedModel = model
        // Any value other than 1 takes the else branch, so selectModel(3) styles the video card as
        // selected while storing 3.
        if (model == 1) {
            // 选择图文模式
            binding.photoModel.setBackgroundResource(R.drawable.zone_shape_model_select)
            binding.videoModel.setBackgroundResource(R.drawable.zone_shape_model_normal)
            binding.photoTitle.setTextColor(resources.getColor(R.color.zone_model_select))
            binding.photoDesc.setTextColor(resources.getColor(R.color.zone_model_select))
            binding.videoTitle.setTextColor(resources.getColor(R.color.zone_model_normal))
            binding.videoDesc.setTextColor(resources.getColor(R.color.zone_model_normal))

        } else {
            // 选择视频模式
            binding.photoModel.setBackgroundResource(R.drawable.zone_shape_model_normal)
            binding.videoModel.setBackgroundResource(R.drawable.zone_shape_model_select)
            binding.photoTitle.setTextColor(resources.getColor(R.color.zone_model_normal))
            binding.photoDesc.setTextColor(resources.getColor(R.color.zone_model_normal))
            binding.videoTitle.setTextColor(resources.getColor(R.color.zone_model_select))
            binding.videoDesc.setTextColor(resources.getColor(R.color.zone_model_select))
        }
    }
}
