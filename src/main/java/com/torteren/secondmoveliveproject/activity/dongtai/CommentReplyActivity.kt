/*
 * Replies to one comment, opened from a comment row with the comment's id ("commentid"), its like
 * count ("pinglunDZNum"), the viewer's like state ("dzstate", "1" = liked) and its time ("time"),
 * all strings. Plain page: it shows the time and the like count.
 */
package com.torteren.secondmoveliveproject.activity.dongtai

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R

class CommentReplyActivity : AppCompatActivity() {

    private var commentId: String? = null
    private var laudNum: String? = null
    private var laudState: String? = null
    private var time: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_reply)
        commentId = intent.getStringExtra("commentid")
        laudNum = intent.getStringExtra("pinglunDZNum")
        laudState = intent.getStringExtra("dzstate")
        time = intent.getStringExtra("time")
        findViewById<TextView>(R.id.tv_comment_reply_time).text = time
        findViewById<TextView>(R.id.tv_comment_reply_laud).text = "赞 $laudNum"
    }
}
