/*
 * Stand-in for the MobTech game SDK's fragment (com.mob.gamesdk.AppGameFragment; no registry serves the SDK).
 * Game services are not rebuilt: a list of GAME_COUNT placeholder games; tapping one opens its level 1, "下一关"
 * opens the next level. Each opened page goes on a history: canGoBack() tells whether there is one, goBack()
 * returns to the page before (the list at the bottom).
 */
package com.mob.gamesdk

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class AppGameFragment : Fragment() {

    /** Opened pages as (game, level), the current one last. */
    private val history = ArrayList<Pair<Int, Int>>()
    private lateinit var list: LinearLayout
    private lateinit var game: LinearLayout
    private lateinit var gameText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (n in 1..GAME_COUNT) {
            list.addView(TextView(context).apply {
                text = "游戏 Game $n"
                textSize = 18f
                setTextColor(Color.BLACK)
                setPadding(32, 40, 32, 40)
                setOnClickListener { open(n, 1) }
            })
        }
        game = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32))
        }
        gameText = TextView(context).apply {
            textSize = 22f
            setTextColor(Color.WHITE)
            setPadding(32, 40, 32, 40)
        }
        game.addView(gameText, LinearLayout.LayoutParams(-1, 0, 1f))
        game.addView(TextView(context).apply {
            text = "下一关 Next level"
            textSize = 16f
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F))
            setPadding(32, 24, 32, 24)
            setOnClickListener { history.lastOrNull()?.let { open(it.first, it.second + 1) } }
        })
        root.addView(list, FrameLayout.LayoutParams(-1, -1))
        root.addView(game, FrameLayout.LayoutParams(-1, -1))
        render()
        return root
    }

    fun canGoBack(): Boolean = history.isNotEmpty()

    fun goBack() {
        if (history.isEmpty()) return
        history.removeAt(history.size - 1)
        render()
    }

    private fun open(gameNo: Int, level: Int) {
        history.add(gameNo to level)
        render()
    }

    private fun render() {
        val page = history.lastOrNull()
        list.visibility = if (page == null) View.VISIBLE else View.GONE
        game.visibility = if (page == null) View.GONE else View.VISIBLE
        if (page != null) gameText.text = "游戏 Game ${page.first}\n第 ${page.second} 关 Level ${page.second}"
    }

    companion object {
        const val GAME_COUNT = 3

        @JvmStatic
        fun newInstance() = AppGameFragment()
    }
}
