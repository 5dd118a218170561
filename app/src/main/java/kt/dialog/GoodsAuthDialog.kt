/*
 * Asks the user to authorize a shopping platform and sends them to where that is done. show() puts
 * goodsType and the GoodsAuthBean into the fragment arguments, keeps the callback in a field and
 * adds the fragment synchronously. onViewCreated reads the arguments back, picks the platform icon
 * and name, and fills three texts. Tapping labelText dismisses the dialog and opens one of three
 * targets: a WeChat mini program, the bean's schema URL, or the "/kt/web" route with bean.url.
 * After that, onAuthCallback runs. Tapping arrowImage only closes the dialog.
 */
package kt.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.toast.PackageChecker
import app.toast.WxApiHolder
import com.shop.kt.KtSdk
import com.shop.kt.R
import com.shop.kt.bean.GoodsAuthBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kt.binding.RelativeItemBinding
import com.alibaba.android.arouter.launcher.ARouter
import ui.dpToPx

class GoodsAuthDialog : DialogFragment() {

    private lateinit var binding: RelativeItemBinding
    private lateinit var goodsType: String
    private lateinit var bean: GoodsAuthBean


    /**
     * This is held in a field, not in the arguments, so a recreated instance has no callback.
     */
    var onAuthCallback: (() -> Unit)? = null


    /**
     * The dialog is dismissed first; navigation then uses requireContext() while the fragment is
     * still attached.
     */
    private fun onAuthClicked(v: View) {
        dismissAllowingStateLoss()
        val ktConfig = KtSdk.accessor.instance
        val weAppInfo = bean.weAppInfo
        // PDD goods open the WeChat mini program when WeChat is installed
        if (goodsType == "pdd" && PackageChecker.isPackageEnabled(
                requireContext(),
                "com.tencent.mm"
            ) && weAppInfo != null && ktConfig.deviceId.isNotEmpty()
        ) {
            val userName = weAppInfo.userName
            val pagePath = weAppInfo.pagePath
            // deviceId from the SDK instance serves as the WeChat app id; the condition above
            // already requires it to be non-empty.
            val appId = ktConfig.deviceId
            if (appId.isNotEmpty()) {
                // The API object is created on first use and cached in WxApiHolder, so later taps
                // reuse it.
                if (WxApiHolder.api == null) {
                    WxApiHolder.api = WXAPIFactory.createWXAPI(
                        ktConfig.context,
                        appId,
                        false
                    )
                }
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName
                req.path = pagePath
                // Requests the release version of the mini program named by weAppInfo.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                WxApiHolder.api!!.sendReq(req)
            }
        } else {
            // Non-PDD goods, or PDD without WeChat, weAppInfo or deviceId, end up here. The schema
            // URL is opened only if it is non-empty and some activity resolves it. Otherwise the
            // web route opens bean.url; for example, an empty schemaUrl always goes to "/kt/web".
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(bean.schemaUrl))
            if (bean.schemaUrl.isNotEmpty() &&
                intent.resolveActivity(requireContext().packageManager) != null
            ) {
                requireContext().startActivity(intent)
            } else {
                val urlString = bean.url
                ARouter.getInstance().build("/kt/web").withString("url", urlString)
                    .navigation()
            }
        }
        // Runs after whichever branch was taken.
        onAuthCallback?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.kt_dialog_goods_auth, null, false)
        binding = RelativeItemBinding.bind(inflate)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.let {
                val attrs = it.attributes
                attrs.width = 320.dpToPx()
                attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.setAttributes(attrs)
            }
            // Fixed flags: back cancels, touching outside does not.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give "" and an empty GoodsAuthBean. The type then falls to the else
        // branch: no icon and an empty platform name.
        goodsType = arguments?.getString("goodsType") ?: ""
        bean = arguments?.getParcelable("bean") ?: GoodsAuthBean()
        val typeName: String
        // Each branch assigns typeName and yields the icon. For example, "jd" gives the JD name
        // and kt_ic_auth_jd, and an unknown type gives "" and 0.
        val iconRes = when (goodsType) {
            "tb" -> {
                typeName = getString(R.string.kt_platform_tb)
                R.mipmap.kt_ic_auth_tb
            }

            "pdd" -> {
                typeName = getString(R.string.kt_platform_pdd)
                R.mipmap.kt_ic_auth_pdd

            }

            "jd" -> {
                typeName = getString(R.string.kt_platform_jd)
                R.mipmap.kt_ic_auth_jd

            }

            "yz" -> {
                typeName = getString(R.string.kt_platform_yz)
                R.mipmap.kt_ic_auth_yz

            }

            else -> {
                typeName = ""
                0
            }
        }
        // 0 marks an unknown type, so the icon from the layout stays as it is.
        if (iconRes != 0) {
            binding.iconImage.setImageResource(iconRes)
        }
        // The same platform name is formatted into the title, the description and the button text.
        binding.extraText.text = getString(R.string.kt_auth, typeName)
        binding.valueText.text = getString(R.string.kt_auth_desc, typeName)
        binding.labelText.text = getString(R.string.kt_to_auth, typeName)
        bindClickListeners()
    }

    /**
     * labelText acts as the auth button, and arrowImage as the close button.
     */
    private fun bindClickListeners(){

        binding.labelText.setOnClickListener {
            onAuthClicked(it)
        }
        binding.arrowImage.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.KtDialogStyle)
    }

    companion object {
        /**
         * commitNowAllowingStateLoss runs the add synchronously, so the returned dialog has
         * already been added to the fragment manager.
         */
        fun show(
            activity: FragmentActivity,
            goodsType: String,
            authBean: GoodsAuthBean,
            onAuthCallback: (() -> Unit)?
        ): GoodsAuthDialog {
            val dialog = GoodsAuthDialog()
            val bundle = Bundle()
            bundle.putString("goodsType", goodsType)
            bundle.putParcelable("bean", authBean)
            dialog.arguments = bundle
            dialog.onAuthCallback = onAuthCallback
            activity.supportFragmentManager.beginTransaction()
                .add(
                    dialog,
                    GoodsAuthDialog::class.java.getSimpleName()
                )
                .commitNowAllowingStateLoss()
            return dialog
        }
    }
}
