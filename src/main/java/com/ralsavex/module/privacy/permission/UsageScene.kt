/*
 * Carries a permission usage scene's id and name through a Parcel: writeToParcel writes id then
 * name, and the Parcel constructor, reached through CREATOR, reads them back in that order. Each
 * overridden method first calls PatchProxy, and when the returned result reports isSupported, that
 * result replaces the built-in body.
 */
package com.ralsavex.module.privacy.permission

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmField

/**
 * Description:权限使用场景
 */
class UsageScene(
	/**
	 * 场景ID
	 */
	val id: String,
	/**
	 * 场景名称
	 */
	val name: String,
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (PatchProxy.proxy(
				arrayOf(parcel, flags),
				this,
				changeQuickRedirect,
				false,
				5990,
				arrayOf(
					Parcel::class.java,
					Integer.TYPE
				),
				Void.TYPE
			).isSupported
		) {
			return
		}
		// The write order must match the Parcel constructor, which reads id first; swapping either
		// side would swap the two fields.
		parcel.writeString(id)
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5991,
			arrayOf(), String::class.java)
		if (proxy.isSupported) {
			return proxy.result as String
		}
		return "id=" + id + " name='" + name + '\''
	}

	companion object {

		@JvmField
		val UNKNOWN_SCENE: UsageScene = UsageScene("unknown", "未知场景")

		@JvmField
		val CREATOR: Parcelable.Creator<UsageScene> = object : Parcelable.Creator<UsageScene> {
			// This field is separate from the companion's changeQuickRedirect, so CREATOR's
			// methods are redirected independently of the instance methods.
			private var changeQuickRedirect: ChangeQuickRedirect? = null
			override fun createFromParcel(parcel: Parcel): UsageScene {
				val proxy = PatchProxy.proxy(
					arrayOf<Any>(parcel),
					this,
					changeQuickRedirect,
					false,
					5992,
					arrayOf(Parcel::class.java),
					UsageScene::class.java
				)
				return if (proxy.isSupported) {
					proxy.result as UsageScene
				} else UsageScene(parcel)
			}

			override fun newArray(size: Int): Array<UsageScene?> {
				val proxy = PatchProxy.proxy(
					arrayOf(size), this, changeQuickRedirect, false, 5994,
					arrayOf(Integer.TYPE), Array<Any>::class.java
				)
				return if (proxy.isSupported) {
					proxy.result as Array<UsageScene?>
				} else arrayOfNulls<UsageScene>(size)
			}
		}

		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	/**
	 * A null string read from the parcel becomes an empty string, so neither field is ever null.
	 */
	constructor(parcel: Parcel): this(
		parcel.readString().orEmpty(),
		parcel.readString().orEmpty()
	)

}
