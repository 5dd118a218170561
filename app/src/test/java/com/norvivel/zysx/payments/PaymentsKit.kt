package com.norvivel.zysx.payments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.norvivel.zysx.Backend
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.tap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** What the payment tests share: waiting on the stand-in, the screens the app starts, toasts, dialogs and QR codes. */
object PaymentsKit {
    lateinit var server: BackendServer

    /** A fresh stand-in (unless not [fresh]) and [mobile] logged in. */
    fun start(mobile: String = Session.USER, fresh: Boolean = true) {
        if (fresh) server = Backend.start()
        Session.login(mobile)
    }


    /** The next screen the app started (from anywhere; permission prompts passed over): the activity built and shown with that intent. */
    fun <A : Activity> nextScreen(type: Class<A>): A {
        var intent: Intent? = null
        idleUntil("${type.simpleName} to start", 30_000) {
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component != null }
            intent != null
        }
        assertTrue("started ${intent!!.component}", intent!!.component!!.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The screen [from] started for a result, built and shown; [returnResult] hands its result back. */
    fun <A : Activity> startedForResult(from: Activity, type: Class<A>): A {
        val started = shadowOf(from).nextStartedActivityForResult
        assertTrue("started ${started.intent.component}", started.intent.component!!.className == type.name)
        // Taken off the list of all started screens too (and the permission prompts before it).
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.filterEquals(started.intent) }
        return Robolectric.buildActivity(type, started.intent).setup().get()
    }

    /** Hands [from]'s result back to [to] as the system does when [from] finishes. */
    fun returnResult(from: Activity, to: Activity) {
        assertTrue(from.isFinishing)
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()


    /** The dialog of type [D] the activity shows. */
    fun <D : DialogFragment> dialog(activity: FragmentActivity, type: Class<D>): D {
        idle()
        return type.cast(activity.supportFragmentManager.findFragmentByTag(type.simpleName))!!
    }

    /** The text of the QR code an ImageView shows. */
    fun qrText(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        // A quiet zone around the code, as a camera sees it on a screen.
        val margin = 20
        val framed = Bitmap.createBitmap(bitmap.width + 2 * margin, bitmap.height + 2 * margin, Bitmap.Config.ARGB_8888)
        framed.eraseColor(-1)
        android.graphics.Canvas(framed).drawBitmap(bitmap, margin.toFloat(), margin.toFloat(), null)
        val pixels = IntArray(framed.width * framed.height)
        framed.getPixels(pixels, 0, framed.width, 0, 0, framed.width, framed.height)
        val source = RGBLuminanceSource(framed.width, framed.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
