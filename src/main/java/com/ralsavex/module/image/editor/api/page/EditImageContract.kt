/*
 * Opens the image editor screen through the Activity Result API. createIntent puts an
 * EditImageInput into the intent under KEY_EDIT_IMAGE_INPUT. parseResult reads an EditImageOutput
 * back from KEY_EDIT_IMAGE_OUTPUT, so the result must be stored under that key to be found. Each
 * method asks PatchProxy first and returns its result when the call is supported.
 */
package com.ralsavex.module.image.editor.api.page

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 编辑图片的contract
 *
 */
public class EditImageContract : ActivityResultContract<EditImageInput, EditImageOutput?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** 数据输入key */
        internal const val KEY_EDIT_IMAGE_INPUT = "key_edit_image_intput"

        /** 数据输出key */
        internal const val KEY_EDIT_IMAGE_OUTPUT = "key_edit_image_output"
    }

    override fun createIntent(context: Context, input: EditImageInput): Intent {
        val props = PatchProxy.proxy(arrayOf(context, input), this, changeQuickRedirect, false, 3511, arrayOf(Context::class.java, EditImageInput::class.java), Intent::class.java)
        if (props.isSupported) {
            return props.result as Intent
        }
        // The activity is looked up by its name at runtime, so renaming or moving that class makes
        // Class.forName throw ClassNotFoundException here.
        val clz = Class.forName("com.ralsavex.module.image.editor.ui.EditImageActivity")
        val intent = Intent(context, clz)
        intent.putExtra(KEY_EDIT_IMAGE_INPUT, input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): EditImageOutput? {
        val props = PatchProxy.proxy(arrayOf(resultCode, intent), this, changeQuickRedirect, false, 3512, arrayOf(Integer.TYPE, Intent::class.java), EditImageOutput::class.java)
        if (props.isSupported) {
            return props.result as EditImageOutput?
        }
        // Any code other than RESULT_OK, or a null intent, gives null. An OK intent without the
        // extra also gives null.
        return if (resultCode == Activity.RESULT_OK && intent != null) intent.getParcelableExtra(KEY_EDIT_IMAGE_OUTPUT) else null
    }

}
