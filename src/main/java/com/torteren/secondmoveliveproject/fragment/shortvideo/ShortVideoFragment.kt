/*
 * Shows one user's short video from a video wall in a looping player, with buttons to open that
 * user's video list, start a chat or start a video call. onCreateView builds an Ijk-backed
 * VideoView and requests the wall. onVideoListLoaded takes the first entry as currentVideo and
 * re-attaches the player to flVideo with that entry's URL. Playback depends on three flags:
 * isResumed, isVisibleToUser and autoPlay. Every change to the first two calls updatePlayback,
 * which starts the player only when all three flags are true. Chat and call are refused with a
 * toast when the viewer and the target have the same sex.
 */
package com.torteren.secondmoveliveproject.fragment.shortvideo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.VideoListShortActivity
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.databinding.FragmentShortVideoBinding
import com.torteren.secondmoveliveproject.viewmodel.ShortVideoViewModel
import com.torteren.secondmoveliveproject.utils.ClickUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.view.ViewUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

/**
 * 短视频聊天
 */
class ShortVideoFragment : BaseFragment2() {

    /**
     * currentVideo holds the first entry of the latest non-empty wall. Until such a wall arrives
     * it is null, and all three click handlers return without doing anything.
     */
    private var currentVideo: VideoWallBean? = null
    lateinit var binding: FragmentShortVideoBinding
    lateinit var videoViewModel: ShortVideoViewModel
    /**
     * The player is created in onCreateView and reused. Each loaded video releases it, detaches it
     * and adds it back to flVideo; onDestroyView releases it.
     */
    private var videoView: VideoView? = null

    private var isResumed: Boolean = false
    private var isVisibleToUser: Boolean = false

    /**
     * Changing autoPlay has no effect on its own, so the caller must call updatePlayback
     * afterwards for it to take effect.
     */
    var autoPlay = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentShortVideoBinding.inflate(inflater, container, false)

        videoView = VideoView(requireActivity())
        videoView?.setPlayerFactory(IjkPlayerFactory())
        videoView?.setLooping(true)
        videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)

        videoViewModel = ShortVideoViewModel()
        videoViewModel.videoWallData.observe(requireActivity()) { onVideoListLoaded(it) }
        // The wall is requested with an empty string and 1, and only the first returned item is
        // ever used.
        videoViewModel.requestVideoWall("", 1)

        return binding.rootView
    }

    private fun onVideoListLoaded(bean: WrapperBean<*>) {

        if (bean.code == 0) {
            // A non-zero code or an empty list leaves both the player and currentVideo unchanged.
            if ((bean.data as ArrayList<*>).isNotEmpty()) {

                currentVideo = (bean.data as ArrayList<VideoWallBean>)[0]

                val video = (bean.data as ArrayList<VideoWallBean>)[0].video

                //设置为在线状态
                binding.llOnline.visibility = if (currentVideo?.onlinestatus == 1) View.VISIBLE else View.GONE

                //播放器
                videoView?.release()
                // The view is detached first because ViewGroup.addView throws if the child still
                // has a parent, and the same instance is reused on every load.
                ViewUtils.removeFromParent(videoView)
                videoView?.setUrl(video)
                videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
                binding.flVideo.addView(videoView)

                println("xy---> changeItem  isResume  true")

                // Loading a video does not force it to play: a response that arrives while the
                // fragment is paused or hidden only sets the URL.
                updatePlayback()
            }
        }
    }

    override fun initListener() {

        binding.flVideo.setOnClickListener { onAvatarClick(it) }
        binding.llHi.setOnClickListener { onChatClick(it) }
        binding.llVideo.setOnClickListener { onCallClick(it) }
    }

    private fun onAvatarClick(view: View) {
        if (ClickUtils.isFastDoubleClick()) return
        if (currentVideo == null) return
        // The target user's id is passed as a string extra named user_id.
        startActivity(Intent(activity, VideoListShortActivity::class.java).putExtra("user_id", currentVideo!!.id.toString()))
    }

    private fun onChatClick(view: View) {

        if (ClickUtils.isFastDoubleClick()) return
        val item = currentVideo ?: return
        if (isOppositeSex(item.sex)) {
            ChatActivity.startChat(requireActivity(), item.usercode.toString(), item.nick)
        }
    }

    private fun onCallClick(view: View) {

        if (ClickUtils.isFastDoubleClick()) return
        val item = currentVideo ?: return
        if (isOppositeSex(item.sex)) {
            // The call passes both usercode and id of the current entry.
            videoViewModel.startVideoCall(item.usercode.toString(), item.id.toString(), requireActivity())
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // The scale goes from 0.8 to 0.9 around the view's centre over 500 ms, then reverses,
        // repeating forever, so llVideo pulses continuously.
        val animation = ScaleAnimation(0.8f, 0.9f, 0.8f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 500
        animation.fillAfter = true
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(animation)

        binding.llVideo.startAnimation(animationSet)
    }

    private fun isOppositeSex(sex: Int): Boolean {
        // The target's sex is compared with the signed-in user's sex from UserManager. If they
        // match, a toast is shown and false is returned, so the chat or call never starts.
        if (sex == UserManager.getInstance(requireActivity()).data.sex) {
            ToastUtils.show("同性之间,禁止交流")
            return false
        }
        return true
    }


    override fun onResume() {
        super.onResume()
        isResumed = true

        // updatePlayback is called on both resume and pause so the player follows the lifecycle
        // even when visibility has not changed.
        updatePlayback()

        System.out.println("xy-----> onresume")
    }

    override fun onPause() {
        super.onPause()
        isResumed = false

        updatePlayback()

        System.out.println("xy-----> onpause")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        System.out.println("xy-----> setUserVisibleHint :  $isVisibleToUser")
        this.isVisibleToUser = isVisibleToUser
        // This hint can arrive before onCreateView, while videoView is still null, in which case
        // updatePlayback only records nothing and returns.
        updatePlayback()
    }

    /**
     * 根据页面状态播放或暂停
     */
    fun updatePlayback() {

        if (videoView != null) {
            // For example, if the fragment is resumed but not visible, the player pauses, and it
            // starts only when all three flags are true.
            if (isResumed && isVisibleToUser && autoPlay) {
                videoView?.start()
            } else {
                videoView?.pause()
            }
        }
    }


    override fun onDestroyView() {
        videoView?.release()
        super.onDestroyView()
    }
}
