/*
 * Small helpers that join strings, numbers and objects, either into fresh strings or by appending
 * to a StringBuilder the caller passes in, and then hand the result to loggers, XML serializers,
 * maps, intents or brand records. Helpers that take a builder change it in place; where they
 * return a String, it is the builder's whole content, so text the caller put in first stays at the
 * front. A few numeric helpers do offset-and-scale arithmetic, and the XML helpers make serializer
 * calls in a fixed order that the caller's open tags must match. The last functions forward to
 * earlier helpers unchanged. JvmName exposes everything to Java as static methods of StringHelper.
 */
@file:JvmName("StringHelper")

package app.text

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.fly.commons.o
import com.obralix.zljutils.inter.ILogUtil
import com.huawei.hms.support.log.HMSLog
import com.networkbench.agent.impl.d.e_2
import com.networkbench.agent.impl.d.h
import com.networkbench.agent.impl.instrumentation.NBSTransactionState
import com.networkbench.agent.impl.util.ah
import com.tencent.liteav.base.util.LiteavLog
import com.tencent.qcloud.qcloudxml.core.QCloudXml
import com.tencent.rtmp.TXVodPlayer
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils.TPDLProxyLog
import com.vivo.push.util.t
import com.dortefen.ralsavex.brand.RomBrand
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.uilib.vo.MediaVo
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlSerializer

fun concatStringInt(prefix: String, value: Int): String = prefix + value

/**
 * The iterator comes from the sequence itself, so a sequence that can be iterated only once throws
 * IllegalStateException on a second call.
 */
fun sequenceIterator(sequence: Sequence<*>, name: String, transform: Function1<*, *>, transformName: String): Iterator<*> = sequence.iterator()

/**
 * substring is end-exclusive, so ("hello", 1, 3) appends "el"; indices out of range throw
 * StringIndexOutOfBoundsException before anything is appended.
 */
fun appendSubstring(text: String, start: Int, end: Int, builder: StringBuilder, suffix: String): String {
    builder.append(text.substring(start, end)); builder.append(suffix); return builder.toString()
}

/**
 * The range is closed, so (2, 4) yields 2, 3, 4; with from greater than to the iterator is empty.
 */
fun intRangeIterator(from: Int, to: Int): IntIterator = (from..to).iterator()

fun concatStringIntString(prefix: String, value: Int, suffix: String): String = prefix + value + suffix

/**
 * The box is shared by reference, so every holder of the returned ObjectRef sees later writes to
 * element.
 */
fun newObjectRef(value: Any?): Ref.ObjectRef<Any?> {
    return Ref.ObjectRef<Any?>().also { it.element = value }
}

/**
 * No spacing is added: ("size ", 3, "x", 4) gives "size 3x4".
 */
fun joinFourParts(prefix: String, first: Int, separator: String, second: Int): String {
    return prefix + first + separator + second
}

/**
 * count should come from an earlier save or saveLayer on the same canvas; restoring to it undoes
 * every save made after that one.
 */
fun restoreCanvasCount(startMarker: Int, canvas: Canvas, count: Int, endMarker: Int) { canvas.restoreToCount(count) }

/**
 * Int division truncates toward zero: value=7, offset=1, divisor=4, base=10 gives 10 + 6/4 = 11,
 * and value=0, offset=3, divisor=2 gives base - 1. A divisor of 0 throws ArithmeticException.
 */
fun scaleValue(value: Int, offset: Int, divisor: Int, base: Int): Int = base + (value - offset) / divisor

/**
 * capacity only sizes the builder at the start; longer text still fits because the builder grows.
 */
fun logWarning(capacity: Int, text: String, value: Int, tag: String) {
    Log.w(tag, StringBuilder(capacity).append(text).append(value).toString())
}

/**
 * Copies from start to the end of text; start equal to the length appends nothing, and a larger
 * start throws.
 */
fun appendSubstringFrom(text: String, start: Int, builder: StringBuilder): String {
    builder.append(text.substring(start)); return builder.toString()
}

/**
 * The value follows text with no separator, so text should end with its own delimiter.
 */
fun logInfoInt(value: Int, text: String, tag: String) {
    LiteavLog.i(tag, "$text$value")
}

fun concatStringLong(prefix: String, value: Long): String = prefix + value

/**
 * Entries are put in order, so a repeated key keeps the later value: if key0 equals key2, value2
 * stays in the map.
 */
fun putFourEntries(value0: Int, map: HashMap<String, Int>, key0: String, value1: Int, key1: String, value2: Int, key2: String, value3: Int, key3: String) {
    map.put(key0, value0); map.put(key1, value1); map.put(key2, value2); map.put(key3, value3)
}

fun concatUri(prefix: String, uri: Uri): String = prefix + uri

/**
 * The Int addition wraps and is read back as unsigned, so the result is ui + i modulo 2^32: ui=1u,
 * i=-2 gives 4294967295u.
 */
fun addUnsigned(ui: UInt, i: Int): UInt = (ui.toInt() + i).toUInt()

fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String = prefix + fragment + suffix

/**
 * The serializer must already have an open start tag with this namespace and name, since the text
 * goes inside it and endTag closes it.
 */
fun writeTextEndTag(value: Int, serializer: XmlSerializer, namespace: String, name: String) {
    serializer.text(value.toString())
    serializer.endTag(namespace, name)
}

fun concatObject(prefix: String, value: Any?): String = prefix + value

/**
 * Closes the current element and opens the next one, which stays open; the caller must write its
 * content and close it, for example with writeTextEndTag.
 */
fun writeTextEndStartTag(value: Int, serializer: XmlSerializer, namespace: String, name: String, startNamespace: String, startName: String) {
    serializer.text(value.toString())
    serializer.endTag(namespace, name)
    serializer.startTag(startNamespace, startName)
}

fun concatObjectToString(prefix: String, value: Any?): String = (prefix + value).toString()

/**
 * The player's hashCode lets log lines from different player objects be told apart.
 */
fun logPlayerHash(player: TXVodPlayer, builder: StringBuilder, tag: String) {
    builder.append(player.hashCode()); LiteavLog.i(tag, builder.toString())
}

fun concatTwo(first: String, second: String): String = first + second

fun concatStringStringInt(first: String, second: String, value: Int): String = first + second + value

/**
 * For a relative file, absolutePath resolves it against the process working directory.
 */
fun appendFilePath(file: File, builder: StringBuilder, suffix: String) {
    builder.append(file.absolutePath); builder.append(suffix)
}

fun concatThree(first: String, second: String, third: String): String = first + second + third

/**
 * The error code is set with e.toString(), which holds the exception class name and message; the
 * status code is set after it.
 */
fun setTransactionError(e: Exception, state: NBSTransactionState, errorCode: Int, statusCode: Int) {
    state.setErrorCode(errorCode, e.toString()); state.setStatusCode(statusCode)
}

fun concatFour(first: String, second: String, third: String, fourth: String): String = first + second + third + fourth

/**
 * A null message is appended as the text "null".
 */
fun logExceptionError(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(e.message); Log.e(tag, builder.toString())
}

/**
 * The length counts UTF-16 chars, not code points.
 */
fun charSequenceLength(sequence: CharSequence, name: String, transform: Function1<*, *>, transformName: String): Int = sequence.length

fun logHmsError(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(e.message); HMSLog.e(tag, builder.toString())
}

fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): String = first + second + third + fourth + fifth

/**
 * The whole builder content, including any prefix the caller put in, is passed to t.a.
 */
fun logVivoError(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(e.message); t.a(tag, builder.toString())
}

/**
 * Math.abs keeps most hashes non-negative, but a hash of Int.MIN_VALUE stays negative, so the
 * result can then start with '-'.
 */
fun appendHashAbs(text: String, builder: StringBuilder, suffix: String): String {
    builder.append(Math.abs(text.hashCode())); builder.append(suffix); return builder.toString()
}

fun debugLog(prefix: String, value: Int, util: ILogUtil, tag: String) {
    util.d(tag, prefix + value)
}

/**
 * Throwable's default toString gives the class name, then ": message" when the message is not
 * null.
 */
fun concatThrowable(prefix: String, e: Throwable): String = prefix + e

fun logHmsInfo(prefix: String, value: Int, tag: String) { HMSLog.i(tag, prefix + value) }

fun concatType(prefix: String, type: Type): String = prefix + type

/**
 * prefix and suffix are joined with no separator before logger.a gets them.
 */
fun reportNetworkMessage(prefix: String, suffix: String, logger: e_2) { logger.a(prefix + suffix) }

/**
 * ArrayList renders as its elements in brackets, such as "[a, b]".
 */
fun concatList(prefix: String, list: ArrayList<*>): String = prefix + list

/**
 * XmlSerializer.text escapes markup characters such as '<', so prefix is written as character
 * data, not as tags.
 */
fun writeTextEndTagString(prefix: String, serializer: XmlSerializer, namespace: String, name: String) {
    serializer.text(prefix.toString())
    serializer.endTag(namespace, name)
}

fun concatArray(prefix: String, values: Array<Any?>): String = prefix + values

/**
 * format uses the default locale, so decimal separators can differ between devices; a mismatched
 * format and argument list throws before anything is appended.
 */
fun appendFormatted(format: String, values: Array<Any?>, builder: StringBuilder, suffix: String) {
    builder.append(format.format(*values)); builder.append(suffix)
}

/**
 * Returns the builder's whole content, not only the two appended parts.
 */
fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String {
    builder.append(value); builder.append(c); return builder.toString()
}

fun appendIntStringIntString(builder: StringBuilder, first: Int, separator: String, second: Int, suffix: String) {
    builder.append(first); builder.append(separator); builder.append(second); builder.append(suffix)
}

fun appendIntString(builder: StringBuilder, value: Int, text: String): String {
    builder.append(value); builder.append(text); return builder.toString()
}

/**
 * A null text is appended as "null".
 */
fun appendStringCharString(builder: StringBuilder, text: String?, c: Char, suffix: String) {
    builder.append(text); builder.append(c); builder.append(suffix)
}

fun appendLongString(builder: StringBuilder, value: Long, text: String): String {
    builder.append(value); builder.append(text); return builder.toString()
}

/**
 * The OS value is the builder's entire content after text is appended, so any earlier content
 * becomes part of it.
 */
fun setBrandOs(builder: StringBuilder, text: String, brand: RomBrand) {
    builder.append(text); brand.setOs(builder.toString())
}

/**
 * The value of ah.b() goes before text in the builder.
 */
fun appendSdkInfo(builder: StringBuilder, text: String): String {
    builder.append(ah.b()); builder.append(text); return builder.toString()
}

/**
 * Nothing is inserted between tag and text, so a caller who wants a separator must end the tag
 * with it.
 */
fun logZDebug(builder: StringBuilder, tag: String, text: String, level: Int) {
    builder.append(tag); builder.append(text); ZLog.d(level, builder.toString())
}

/**
 * For example, value=5, offset=1, factor=2, base=3 gives (5-1)*2+3 = 11.
 */
fun scaleAndOffset(value: Float, offset: Float, factor: Float, base: Float): Float = (value - offset) * factor + base

/**
 * ("abc", 2) gives 5.
 */
fun lengthPlus(text: String, value: Int): Int = value + text.toString().length

fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String) {
    builder.append(first); builder.append(second); builder.append(third)
}

/**
 * For example, value=5, offset=1, divisor=2, base=3 gives (5-1)/2+3 = 5. With divisor = 0 this is
 * Float division, so the result is Infinity or NaN rather than an exception.
 */
fun divideAndOffset(value: Float, offset: Float, divisor: Float, base: Float): Float = (value - offset) / divisor + base

fun appendStringChar(builder: StringBuilder, text: String, c: Char): String {
    builder.append(text); builder.append(c); return builder.toString()
}

fun appendFourStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first); builder.append(second); builder.append(third); builder.append(fourth)
}

/**
 * Advances the parser one event and reads its text; it expects to be on a start tag whose content
 * is an integer. A non-text next event gives null text and throws, and non-numeric text throws
 * NumberFormatException.
 */
fun parseNextInt(parser: XmlPullParser): Int {
    parser.next(); return parser.text.toInt()
}

fun appendStringTwoChars(builder: StringBuilder, text: String?, first: Char, second: Char): String {
    builder.append(text); builder.append(first); builder.append(second); return builder.toString()
}

/**
 * The built message is passed to h.q.
 */
fun logThrowableMessage(e: Throwable, builder: StringBuilder) {
    builder.append(e.message); h.q(builder.toString())
}

fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
    builder.append(first); builder.append(second); return builder.toString()
}

/**
 * The same message building as reportThrowableError, but it goes to logger.d instead of logger.e.
 */
fun reportThrowableDebug(e: Throwable, builder: StringBuilder, logger: e_2) {
    builder.append(e.message); logger.d(builder.toString())
}

fun buildThreeStrings(builder: StringBuilder, first: String, second: String, third: String): String {
    builder.append(first); builder.append(second); builder.append(third); return builder.toString()
}

fun reportThrowableError(e: Throwable, builder: StringBuilder, logger: e_2) {
    builder.append(e.message); logger.e(builder.toString())
}

/**
 * The list renders through its toString, such as "[1, 2]", and then the char follows.
 */
fun appendListChar(builder: StringBuilder, list: List<*>, c: Char): String {
    builder.append(list); builder.append(c); return builder.toString()
}

/**
 * code and text are forwarded as given; only the exception string goes through the builder.
 */
fun logThumbPlayerError(e: Throwable, builder: StringBuilder, tag: String, code: Int, text: String) {
    builder.append(e.toString()); TPDLProxyLog.e(tag, code, text, builder.toString())
}

/**
 * Booleans append as "true" or "false".
 */
fun appendBoolChar(builder: StringBuilder, value: Boolean, c: Char): String {
    builder.append(value); builder.append(c); return builder.toString()
}

/**
 * Duplicate arguments leave one entry, since the set ignores repeats.
 */
fun addFourToSet(set: HashSet<String>, first: String, second: String, third: String, fourth: String) {
    set.add(first); set.add(second); set.add(third); set.add(fourth)
}

fun appendThrowableMessage(e: Throwable, builder: StringBuilder): String {
    builder.append(e.message); return builder.toString()
}

fun logBooleanInfo(flag: Boolean, text: String, tag: String) { LiteavLog.i(tag, "$text$flag") }

fun newBuilderChar(c: Char): StringBuilder = StringBuilder().append(c)

/**
 * The trace starts at the frame that created the Throwable, here inside this function, so the
 * caller's frame comes one place later.
 */
fun currentStackTrace(): Array<StackTraceElement> = Throwable().stackTrace

/**
 * Sets the three brand fields first, then returns a new builder that holds only suffix, which the
 * caller keeps building on.
 */
fun setBrandInfoAndBuild(brand: RomBrand, brandName: String, model: String, manufacturer: String, suffix: String): StringBuilder {
    brand.setBrand(brandName); brand.setModel(model); brand.setManufacturer(manufacturer)
    return StringBuilder().append(suffix)
}

/**
 * Only the action is set; with no component or package, the system resolves whoever handles the
 * action.
 */
fun createActionIntent(action: String): Intent = Intent().also { it.setAction(action) }

fun newBuilderWith(s: String): StringBuilder = StringBuilder().append(s)

fun createAntiAliasPaint(antiAlias: Boolean): Paint = Paint().apply { isAntiAlias = antiAlias }

/**
 * Int arithmetic wraps on overflow, so large hashes can flip sign after adding offset or
 * multiplying.
 */
fun hashCodeScaled(text: String, offset: Int, factor: Int): Int = (text.hashCode() + offset) * factor

/**
 * The map accepts a null key; the result is returned as given, whatever the map held before.
 */
fun putAndReturn(value: Int, map: HashMap<Int?, Int>, key: Int?, result: Int): Int? {
    map.put(key, value); return result
}

/**
 * Same content as newBuilderStringIntString; StringBuilder(prefix) only starts with capacity for
 * prefix plus 16 chars.
 */
fun concatBuilderIntString(prefix: String, value: Int, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

/**
 * index must be within the sequence, or the read throws before function runs.
 */
fun invokeCharAt(sequence: CharSequence, index: Int, function: Function1<Char, Any?>): Any? = function.invoke(sequence[index])

fun newBuilderStringIntString(prefix: String, value: Int, suffix: String): StringBuilder = StringBuilder().append(prefix).append(value).append(suffix)

/**
 * Counts back from the end: with size 4, index 1 returns the last element (position 3); index 0 or
 * above the size throws IndexOutOfBoundsException.
 */
fun getFromEnd(list: List<*>, index: Int): Any? = list[list.size - index]

fun buildFiveParts(prefix: String, first: Int, separator: String, second: Int, suffix: String): StringBuilder = StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)

/**
 * function gets the unsigned value, so 0xFF arrives as 255u, not -1.
 */
fun invokeUByteAt(bytes: UByteArray, index: Int, function: Function1<UByte, Any?>): Any? = function.invoke(bytes[index])

fun buildStringLongString(prefix: String, value: Long, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

fun invokeUIntAt(values: UIntArray, index: Int, function: Function1<UInt, Any?>): Any? = function.invoke(values[index])

fun newBuilderLongString(prefix: String, value: Long, suffix: String): StringBuilder = StringBuilder().append(prefix).append(value).append(suffix)

fun invokeULongAt(values: ULongArray, index: Int, function: Function1<ULong, Any?>): Any? = function.invoke(values[index])

fun concatBuilderTwo(first: String, second: String): StringBuilder = StringBuilder(first).append(second)

fun invokeUShortAt(values: UShortArray, index: Int, function: Function1<UShort, Any?>): Any? = function.invoke(values[index])

fun newBuilderTwo(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)

/**
 * unit is a TypedValue constant such as COMPLEX_UNIT_DIP; on a screen with density 2.0, 16 dp
 * becomes 32 px.
 */
fun toDimension(context: Context, unit: Int, value: Float): Float =
    TypedValue.applyDimension(unit, value, context.resources.displayMetrics)

fun newBuilderThree(first: String, second: String, third: String): StringBuilder = StringBuilder().append(first).append(second).append(third)

fun formatIntStringInt(capacity: Int, text: String, value: Int): String = StringBuilder(capacity).append(text).append(value).toString()

fun newBuilderFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
    StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

/**
 * toHexString treats the Int as unsigned, lowercase and without leading zeros: 255 gives "ff" and
 * -1 gives "ffffffff".
 */
fun appendHex(i: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(i)); return builder.toString()
}

/**
 * The latch is counted down before the builder is made; at a count of zero the countDown has no
 * effect.
 */
fun countDownAndNewBuilder(latch: CountDownLatch): StringBuilder {
    latch.countDown(); return StringBuilder()
}

/**
 * The map is updated before o.a is called, so the entry stays even if that call throws.
 */
fun putAndProcess(value: Int, map: HashMap<String, Int>, key: String, text: String): String {
    map.put(key, value); return o.a(text)
}

/**
 * The element at index goes into the serializer under name; the sum returned does not depend on
 * the XML write.
 */
fun writeXmlAndSum(list: List<*>, index: Int, serializer: XmlSerializer, name: String, first: Int, second: Int): Int {
    QCloudXml.toXml(serializer, list[index], name); return first + second
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    // exceptionLabel() is package-private in RecyclerView: the same label through its public API.
    builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}"); return builder.toString()
}

/**
 * Any existing list for key is replaced. In a LinkedHashMap the key keeps its first insertion
 * position; a new key goes to the end.
 */
fun newListInLinkedMap(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> =
    ArrayList<Any?>().also { map[key] = it }

/**
 * Uses the object's hashCode, so MediaVo values that compare equal under their own hashCode get
 * the same name.
 */
fun appendMediaHash(vo: MediaVo, builder: StringBuilder, suffix: String): String {
    builder.append(Math.abs(vo.hashCode())); builder.append(suffix); return builder.toString()
}

/**
 * The returned list is the one stored in the map, so items added to it show in the map; a list
 * already stored under key is dropped.
 */
fun newListInMap(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> =
    ArrayList<Any?>().also { map[key] = it }

/**
 * The simple name is written twice around sep: for String this gives "String" + sep + "String" +
 * suffix; an anonymous class has an empty simple name.
 */
fun appendSimpleNames(type: Class<*>, builder: StringBuilder, sep: String, suffix: String): String {
    builder.append(type.simpleName); builder.append(sep); builder.append(type.simpleName); builder.append(suffix)
    return builder.toString()
}

/**
 * The iterator is the iterable's own, so its removal and single-pass rules apply unchanged.
 */
fun iterableIterator(iterable: Iterable<*>, name: String, transform: Function1<*, *>, transformName: String): Iterator<*> = iterable.iterator()

fun builderOf(s: String): StringBuilder = StringBuilder().append(s)

fun newBuilder(s: String): StringBuilder = StringBuilder().append(s)

fun startBuilder(s: String): StringBuilder = StringBuilder().append(s)

fun newBuilderWithNumber(prefix: String, value: Long, suffix: String): StringBuilder = StringBuilder().append(prefix).append(value).append(suffix)

/**
 * Same as createActionIntent: a new intent with only the action set.
 */
fun newIntent(action: String): Intent = createActionIntent(action)

/**
 * Counts down the latch and returns an empty builder, through countDownAndNewBuilder.
 */
fun countDown(latch: CountDownLatch): StringBuilder = countDownAndNewBuilder(latch)

fun concat(first: String, second: String): String = first + second

fun concat(first: String, second: String, third: String): String = first + second + third

/**
 * Appends to the given builder and returns its whole content, unlike the two-string overload,
 * which builds a new string.
 */
fun concat(builder: StringBuilder, first: String, second: String): String {
    builder.append(first); builder.append(second); return builder.toString()
}

/**
 * Forwards to concat(builder, first, second); appendAndBuild and appendTwo do the same.
 */
fun appendAll(builder: StringBuilder, first: String, second: String): String = concat(builder, first, second)

fun appendAndBuild(builder: StringBuilder, first: String, second: String): String = concat(builder, first, second)

fun appendTwo(builder: StringBuilder, first: String, second: String): String = concat(builder, first, second)

/**
 * Forwards to buildThreeStrings, so it returns the builder's whole content.
 */
fun appendThree(builder: StringBuilder, first: String, second: String, third: String): String = buildThreeStrings(builder, first, second, third)

/**
 * The tag goes first, then the message; the line is printed through ZLog at the given level.
 */
fun appendAndLog(builder: StringBuilder, tag: String, text: String, level: Int) = logZDebug(builder, tag, text, level)

/**
 * Same as appendAndLog, through logZDebug.
 */
fun logAppended(builder: StringBuilder, tag: String, text: String, level: Int) = logZDebug(builder, tag, text, level)

fun logWithTag(builder: StringBuilder, tag: String, text: String, level: Int) = logZDebug(builder, tag, text, level)

/**
 * File names of saved pictures: the absolute hash of the url or path, then the suffix.
 */
fun buildName(text: String, builder: StringBuilder, suffix: String): String = appendHashAbs(text, builder, suffix)

/**
 * Same result as buildName: the absolute hash of text, then suffix.
 */
fun appendNameWithSuffix(text: String, builder: StringBuilder, suffix: String): String = appendHashAbs(text, builder, suffix)

/**
 * Builds the name from the MediaVo's hash instead of a string's.
 */
fun buildMediaName(vo: MediaVo, builder: StringBuilder, suffix: String): String = appendMediaHash(vo, builder, suffix)

/**
 * Appends the file's absolute path and suffix without returning the content.
 */
fun appendPath(file: File, builder: StringBuilder, suffix: String) = appendFilePath(file, builder, suffix)
