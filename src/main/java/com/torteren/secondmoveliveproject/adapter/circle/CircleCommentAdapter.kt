/*
 * Lists the comments of a circle and masks each one unless the viewer wrote it or role equals 2.
 * The canViewContent check runs for every row and controls the avatar, nickname, text, attached
 * image and the avatar tap. Likes and replies go to an optional listener; the adapter only shows
 * the like state it is given. A comment with a non-blank replyNick is a reply: it shows no like
 * button and cannot itself be replied to. The host should set role, then notify the adapter, so
 * rows apply the right visibility.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleCommentBean
import com.torteren.secondmoveliveproject.databinding.ItemCircleCommentBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.user.UserManager

/**
 * userId is the viewer's id as a string, and it is compared with each comment's author id.
 */
class CircleCommentAdapter private constructor(
    private val activity: AppCompatActivity,
    private val userId: String,
    var list: ArrayList<CircleCommentBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * With the default -1, only the viewer's own comments are readable; setting 2 reveals every
     * comment on the next bind.
     */
    var role: Int = -1

    constructor(activity: AppCompatActivity, userId: String) : this(activity, userId, ArrayList())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CircleCommentHolder).binding
        val bean: CircleCommentBean = list[position]

        // A masked avatar shows a plain colour resource instead of the author's picture.
        if (canViewContent(bean.userId.toString())) {
            ImageLoader.loadImage(bean.pic, binding.ivAvatar)
        } else {
            binding.ivAvatar.setImageResource(R.color.circle_color)
        }

        //设置昵称
        if (canViewContent(bean.userId.toString())) {
            binding.tvNick.setText(bean.nick.toString())
        } else {
            binding.tvNick.setText("匿名用户")
        }

        //设置时间
        binding.tvTime.setText(bean.createTime.toString())
        //设置点赞状态
        if (bean.action == 1) {
            binding.ivLike.setImageResource(R.drawable.ic_circle_like)
        } else if (bean.action == 0) {
            binding.ivLike.setImageResource(R.drawable.ic_circle_no_like)
        }
        //点赞
        binding.ivLike.setOnClickListener { view ->
            if (listener == null) return@setOnClickListener
            listener!!.onLikeClick(position, bean)
        }

        //设置评论内容
        if (bean.replyNick == null || bean.replyNick.isBlank()) {
            if (canViewContent(bean.userId.toString())) {
                binding.tvContent.setText(bean.content.toString())
            } else {
                binding.tvContent.setText("[私密评论]")
            }

            binding.ivLike.visibility = View.VISIBLE
        } else {
            if (canViewContent(bean.userId.toString())) {
                binding.tvContent.setText("回复" + bean.replyNick + "：" + bean.content)
            } else {
                binding.tvContent.setText("[私密评论]")
            }

            // The like button is hidden on replies, so only top-level comments can be liked.
            binding.ivLike.visibility = View.GONE
        }

        //设置图片
        if (canViewContent(bean.userId.toString())) {
            ImageLoader.loadPicture(bean.image, binding.ivImage)
            binding.ivImage.visibility = View.VISIBLE
        } else {
            binding.ivImage.visibility = View.GONE
        }

        //设置点击事件
        binding.ivAvatar.setOnClickListener { view ->
            if (canViewContent(bean.userId.toString())) {
                activity.startActivity(
                    Intent(
                        activity,
                        PersonalDetailsActivity::class.java
                    )
                        .putExtra("userid", list[position].userId.toString())
                        .putExtra(
                            "isSelfOrOther",
                            if (list[position].userId == UserManager.getUserInfo(activity).data.id) "self" else "other"
                        )
                )
            }
        }

        //设置点击事件
        binding.rootView.setOnClickListener { view ->
            if (list[position].replyNick == null || list[position].replyNick
                    .isBlank()
            ) {
                if (listener == null) return@setOnClickListener
                listener!!.onReplyClick(list[position])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.circle_item_comment, parent, false)
        // Six views are checked in order, and the first one missing throws a NullPointerException
        // that names its ID. The root must also be a ConstraintLayout for the cast to succeed.
        val iv_avatar = inflate.findViewById<ImageFilterView?>(R.id.iv_avatar)
        if (iv_avatar != null) {
            val iv_image = inflate.findViewById<ImageFilterView?>(R.id.iv_image)
            if (iv_image != null) {
                val iv_like = inflate.findViewById<ImageView?>(R.id.iv_like)
                if (iv_like != null) {
                    val tv_content = inflate.findViewById<TextView?>(R.id.tv_content)
                    if (tv_content != null) {
                        val tv_nick = inflate.findViewById<TextView?>(R.id.tv_nick)
                        if (tv_nick != null) {
                            val tv_time = inflate.findViewById<TextView?>(R.id.tv_time)
                            if (tv_time != null) {
                                val binding = ItemCircleCommentBinding(
                                    inflate as ConstraintLayout,
                                    iv_avatar,
                                    iv_image,
                                    iv_like,
                                    tv_content,
                                    tv_nick,
                                    tv_time
                                )
                                return CircleCommentHolder(binding)
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources()
                                    .getResourceName(R.id.tv_time)
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + inflate.getResources()
                                .getResourceName(R.id.tv_nick)
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + inflate.getResources()
                            .getResourceName(R.id.tv_content)
                    )
                }
                throw NullPointerException(
                    ("Missing required view with ID: " + inflate.getResources()
                        .getResourceName(R.id.iv_like))
                )
            }
            throw NullPointerException(
                ("Missing required view with ID: " + inflate.getResources()
                    .getResourceName(R.id.iv_image))
            )
        }
        throw NullPointerException(
            ("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.iv_avatar))
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * For example, with viewer "42", a comment by "42" is visible; a comment by "7" is visible
     * only when role is 2.
     */
    private fun canViewContent(commentUserId: String): Boolean {
        return commentUserId == userId || role == 2
    }

    inner class CircleCommentHolder(val binding: ItemCircleCommentBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * The host assigns this, and it stays null until then.
     */
    var listener: CircleCommentListener? = null

    interface CircleCommentListener {
        fun onLikeClick(position: Int, bean: CircleCommentBean?)

        fun onReplyClick(bean: CircleCommentBean?)
    }

}
