/*
 * Masks personal strings for display by replacing most characters with asterisks and keeping a few
 * at the edges. Several methods return input unchanged when it is at or below a length threshold.
 * All asterisk runs come from getReplaceCharacters. main prints sample outputs.
 */
package com.ralsavex.module.privacy.information

object SensitiveDataEncryptor  {

    private const val replaceCharacter = "*"

    fun encryptAll(str: String): String {
        return getReplaceCharacters(str.length)
    }

    fun encryptName(name: String): String {
        if (name.length <= 1) return name
        // Keeps only the last character, so "Alice" becomes "****e".
        return "${getReplaceCharacters(name.length - 1)}${name.last()}"
    }

    fun encryptMobile(mobile: String): String {
        if (mobile.length <= 5) return mobile
        // Keeps the first three and last two characters, so "123456789" becomes "123****89".
        return "${mobile.substring(0, 3)}${getReplaceCharacters(mobile.length - 5)}${
            mobile.substring(
                mobile.length - 2,
                mobile.length
            )
        }"
    }

    fun encryptBirthday(birthday: String): String {
        // The text before the first '-' stays as is, and each ':'-separated piece after it is
        // starred at its own length, so "1990-05-12" becomes "1990-**-**".
        return birthday.split('-').mapIndexed { index, s ->
            if (index > 0) s.split(':').joinToString(":") { encryptAll(it) }
            else s
        }.joinToString("-")
    }

    fun encryptIP(ip: String): String {
        if (ip.contains('.')) {
            return ip.split('.').mapIndexed { index, s ->
                if (index > 0) replaceCharacter
                else s
            }.joinToString(".")
        }
        // Input without a dot is split on ':' the same way, so "2000:0:0:1" becomes "2000:*:*:*".
        return ip.split(':').mapIndexed { index, s ->
            if (index > 0) replaceCharacter
            else s
        }.joinToString(":")
    }

    fun encryptIdentityNumber(identityNumber: String): String {
        if (identityNumber.length <= 2) return identityNumber
        // Keeps the first and last characters, so "ab12cd" becomes "a****d"; the WeChat and QQ
        // methods reuse this rule.
        return "${identityNumber.first()}${getReplaceCharacters(identityNumber.length - 2)}${identityNumber.last()}"
    }

    fun encryptWechat(wechat: String): String {
        return encryptIdentityNumber(wechat)
    }

    fun encryptQQ(qq: String): String {
        return encryptIdentityNumber(qq)
    }

    fun encryptUserAddress(address: String): String {
        if (address.length <= 6) return address
        // Keeps six characters and appends four stars, whatever the remaining length.
        return "${address.substring(0, 6)}****"
    }

    fun encryptPassword(pwd: String): String {
        // Always four stars, so the password's length is not shown.
        return "****"
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("encryptAll ${encryptAll("")}")
        println("encryptName ${encryptName("张三 李四 王二麻子")}")
        println("encryptName ${encryptName("")}")
        println("encryptMobile ${encryptMobile("12345")}")
        println("encryptMobile ${encryptMobile("123456789")}")
        println("encryptBirthday ${encryptBirthday("")}")
        println("encryptBirthday ${encryptBirthday("")}")
        println("encryptBirthday ${encryptBirthday("123456789")}")
        println("encryptIP ${encryptIP("")}")
        println("encryptIP ${encryptIP("2000:0000:0000:0000:0001:2345:6789:abcd")}")
        println("encryptIdentityNumber ${encryptIdentityNumber("")}")
        println("encryptWechat ${encryptWechat("")}")
        println("encryptQQ ${encryptQQ("")}")
        println("encryptUserAddress ${encryptUserAddress("示例省样例县测试镇演示街一号")}")
    }

    private fun getReplaceCharacters(count: Int): String {
        // Zero or negative counts give an empty string, because String.repeat throws on a negative
        // count.
        if (count <= 0) return ""
        return replaceCharacter.repeat(count)
    }

}
