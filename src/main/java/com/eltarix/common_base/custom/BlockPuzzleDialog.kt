package com.eltarix.common_base.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.eltarix.common_base.R
import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.bean.CaptchaGetIt
import com.eltarix.common_base.retrofit.HttpCallBack
import com.eltarix.common_base.retrofit.RetrofitUtils
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Slider captcha shown before a verification code is sent. The server (Apis.CAPTCHA_CODE) issues
 * a background with a gap and the matching piece; the user drags the slider to move the piece, and
 * on release the x where it was dropped goes to Apis.CHECK_CAPTCHA_CODE. Only when the server
 * finds the piece in the gap (within its tolerance) is the captcha verification handed to
 * OnResultsListener and the dialog closed; the caller sends it as the Access-Captcha-permission
 * header with the code request. Any other answer counts as a failure: the slider goes back to the
 * start and a new picture is fetched, since each picture can be checked once.
 */
class BlockPuzzleDialog(context: Context) : Dialog(context) {

    interface OnResultsListener {
        fun onResultsClick(result: String)
    }

    private var onResultsListener: OnResultsListener? = null

    private lateinit var puzzleFrame: FrameLayout
    private lateinit var puzzleBackground: ImageView
    private lateinit var puzzleBlock: ImageView
    private lateinit var puzzleTip: TextView
    private lateinit var puzzleSlider: SeekBar
    private lateinit var puzzleHint: TextView

    /** The picture being solved; token is null until one has arrived. */
    private var token: String? = null
    private var secretKey: String? = null
    private var imageWidth = 0
    private var pieceWidth = 0

    fun setOnResultsListener(listener: OnResultsListener) {
        onResultsListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_block_puzzle)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.9f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setCanceledOnTouchOutside(false)

        puzzleFrame = findViewById(R.id.puzzle_frame)
        puzzleBackground = findViewById(R.id.puzzle_background)
        puzzleBlock = findViewById(R.id.puzzle_block)
        puzzleTip = findViewById(R.id.puzzle_tip)
        puzzleSlider = findViewById(R.id.puzzle_slider)
        puzzleHint = findViewById(R.id.puzzle_hint)
        puzzleSlider.max = SLIDER_MAX

        findViewById<View>(R.id.puzzle_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.puzzle_refresh).setOnClickListener { loadPuzzle() }
        puzzleTip.setOnClickListener { if (token == null) loadPuzzle() }

        puzzleSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                movePiece(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                puzzleHint.setText(R.string.block_puzzle_hint)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (token == null) {
                    seekBar.progress = 0
                } else {
                    checkPuzzle(seekBar.progress)
                }
            }
        })
    }

    /** Every time the dialog opens it starts on a new picture. */
    override fun onStart() {
        super.onStart()
        loadPuzzle()
    }

    private fun loadPuzzle() {
        token = null
        puzzleSlider.progress = 0
        puzzleSlider.isEnabled = false
        puzzleBlock.visibility = View.INVISIBLE
        showTip(context.getString(R.string.block_puzzle_loading))
        val params = HashMap<String, String>()
        params["captchaType"] = CAPTCHA_TYPE
        RetrofitUtils.getInstance().get(Apis.CAPTCHA_CODE, params, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                showPuzzle(Gson().fromJson(data.toString(), CaptchaGetIt::class.java))
            }

            override fun getError(error: String?) {
                showTip(context.getString(R.string.block_puzzle_load_failed))
            }
        })
    }

    private fun showPuzzle(reply: CaptchaGetIt?) {
        val data = reply?.data
        val background = decodeImage(data?.originalImageBase64)
        val piece = decodeImage(data?.jigsawImageBase64)
        if (data?.token.isNullOrEmpty() || background == null || piece == null) {
            showTip(reply?.msg ?: context.getString(R.string.block_puzzle_load_failed))
            return
        }
        token = data!!.token
        secretKey = data.secretKey
        imageWidth = background.width
        pieceWidth = piece.width
        puzzleBackground.setImageBitmap(background)
        puzzleBlock.setImageBitmap(piece)
        puzzleTip.visibility = View.GONE
        puzzleSlider.isEnabled = true
        // The piece is scaled like the background once the background has its on-screen size.
        puzzleFrame.post {
            val scale = puzzleBackground.width.toFloat() / imageWidth
            val lp = puzzleBlock.layoutParams
            lp.width = (pieceWidth * scale).toInt()
            lp.height = puzzleBackground.height
            puzzleBlock.layoutParams = lp
            puzzleBlock.visibility = View.VISIBLE
            movePiece(puzzleSlider.progress)
        }
    }

    private fun movePiece(progress: Int) {
        val travel = puzzleBackground.width - puzzleBlock.layoutParams.width
        puzzleBlock.translationX = if (travel > 0) travel * progress.toFloat() / SLIDER_MAX else 0f
    }

    private fun checkPuzzle(progress: Int) {
        val checkedToken = token ?: return
        val key = secretKey
        puzzleSlider.isEnabled = false
        val pointJson = pointJson(pieceX(progress, SLIDER_MAX, imageWidth, pieceWidth))
        val params = HashMap<String, String>()
        params["captchaType"] = CAPTCHA_TYPE
        params["token"] = checkedToken
        params["pointJson"] = encrypt(pointJson, key)
        RetrofitUtils.getInstance().post(Apis.CHECK_CAPTCHA_CODE, params, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                val verification = passedVerification(data.toString(), checkedToken, pointJson, key)
                if (verification == null) {
                    failed()
                } else {
                    dismiss()
                    onResultsListener?.onResultsClick(verification)
                }
            }

            override fun getError(error: String?) {
                failed()
            }
        })
    }

    /** A failed try: the slider goes back and a new picture replaces the used one. */
    private fun failed() {
        puzzleHint.setText(R.string.block_puzzle_failed)
        loadPuzzle()
    }

    private fun showTip(tip: String) {
        puzzleTip.text = tip
        puzzleTip.visibility = View.VISIBLE
    }

    private fun decodeImage(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    companion object {
        private const val CAPTCHA_TYPE = "blockPuzzle"

        /** Slider resolution: the slider runs from 0 to this value. */
        const val SLIDER_MAX = 1000

        /**
         * Where the piece's left edge lies in the captcha picture's own pixels when the slider
         * stands at progress: at 0 the piece is at the left edge, at max it touches the right one.
         */
        @JvmStatic
        fun pieceX(progress: Int, max: Int, imageWidth: Int, pieceWidth: Int): Int {
            if (max <= 0 || imageWidth <= pieceWidth) return 0
            val clamped = progress.coerceIn(0, max)
            return Math.round((imageWidth - pieceWidth) * clamped.toFloat() / max)
        }

        /** The point sent to the check: x where the piece was dropped; the slider moves along x only. */
        @JvmStatic
        fun pointJson(x: Int): String = "{\"x\":$x,\"y\":0}"

        /**
         * Reads the server's answer to a check. Returns the captcha verification the caller sends
         * on when the server reports the piece in the gap, or null when it does not (or the answer
         * cannot be read). A server that does not return the verification gets
         * "token---pointJson", encrypted like the point when a secret key came with the picture.
         */
        @JvmStatic
        fun passedVerification(reply: String, token: String, pointJson: String, secretKey: String?): String? {
            val bean = try {
                Gson().fromJson(reply, CaptchaGetIt::class.java)
            } catch (e: RuntimeException) {
                null
            }
            val data = bean?.data ?: return null
            if (!data.isResult) return null
            val verification = data.captchaVerification?.toString()
            return if (!verification.isNullOrEmpty()) verification else encrypt("$token---$pointJson", secretKey)
        }

        /** AES with the picture's secret key when there is one; plain text when there is none. */
        private fun encrypt(text: String, secretKey: String?): String {
            if (secretKey.isNullOrEmpty()) return text
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES"))
            return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
    }
}
