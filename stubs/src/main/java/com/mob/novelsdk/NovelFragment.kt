/*
 * Stand-in for the MobTech novel SDK's fragment (com.mob.novelsdk.NovelFragment; no registry serves the SDK).
 * Novel services are not rebuilt: a shelf of BOOK_COUNT placeholder books; tapping one opens a reader on its
 * chapter 1, "下一章" turns to the next chapter. Each chapter read for READ_REWARD_MS (while the fragment is
 * resumed) calls the reward listener once with the book id and the chapter. onKeyDown(BACK) while reading closes
 * the book and returns true; otherwise it returns false.
 */
package com.mob.novelsdk

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class NovelFragment : Fragment() {

    fun interface RewardListener {
        fun onReward(bookId: String, chapter: Int)
    }

    private val main = Handler(Looper.getMainLooper())
    private var rewardListener: RewardListener? = null
    private lateinit var shelf: LinearLayout
    private lateinit var reader: LinearLayout
    private lateinit var chapterText: TextView
    private var book = 0
    private var chapter = 0
    /** Time read on the current chapter, up to the last pause; -1 once it has been rewarded. */
    private var read = 0L
    private var readingSince = -1L

    fun setRewardListener(listener: RewardListener) {
        rewardListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        shelf = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (n in 1..BOOK_COUNT) {
            shelf.addView(TextView(context).apply {
                text = "小说 Book $n"
                textSize = 18f
                setTextColor(Color.BLACK)
                setPadding(32, 40, 32, 40)
                setOnClickListener { openBook(n) }
            })
        }
        reader = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            setBackgroundColor(Color.rgb(0xF5, 0xEE, 0xDC))
        }
        chapterText = TextView(context).apply {
            textSize = 18f
            setTextColor(Color.BLACK)
            setPadding(32, 40, 32, 40)
        }
        reader.addView(chapterText, LinearLayout.LayoutParams(-1, 0, 1f))
        reader.addView(TextView(context).apply {
            text = "下一章 Next"
            textSize = 16f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x6D, 0x4C, 0x41))
            setPadding(32, 24, 32, 24)
            setOnClickListener { showChapter(chapter + 1) }
        })
        root.addView(shelf, LinearLayout.LayoutParams(-1, -2))
        root.addView(reader, LinearLayout.LayoutParams(-1, -1))
        return root
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || book == 0) return false
        stopReading()
        book = 0
        reader.visibility = View.GONE
        shelf.visibility = View.VISIBLE
        return true
    }

    override fun onResume() {
        super.onResume()
        if (book != 0) startReading()
    }

    override fun onPause() {
        super.onPause()
        stopReading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        main.removeCallbacksAndMessages(null)
    }

    private fun openBook(n: Int) {
        book = n
        shelf.visibility = View.GONE
        reader.visibility = View.VISIBLE
        showChapter(1)
    }

    private fun showChapter(n: Int) {
        stopReading()
        chapter = n
        read = 0L
        chapterText.text = "小说 Book $book\n第 $n 章 Chapter $n"
        if (isResumed) startReading()
    }

    private fun startReading() {
        if (read < 0 || readingSince >= 0) return
        readingSince = SystemClock.uptimeMillis()
        main.postDelayed({
            readingSince = -1L
            read = -1L
            rewardListener?.onReward("book-$book", chapter)
        }, READ_REWARD_MS - read)
    }

    private fun stopReading() {
        main.removeCallbacksAndMessages(null)
        if (readingSince >= 0) {
            read += SystemClock.uptimeMillis() - readingSince
            readingSince = -1L
        }
    }

    companion object {
        const val BOOK_COUNT = 3
        const val READ_REWARD_MS = 30_000L

        @JvmStatic
        fun newInstance() = NovelFragment()
    }
}
