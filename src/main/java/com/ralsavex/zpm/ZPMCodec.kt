/*
 * Converts a position chain to and from a flat string, and decode rejects any string that does not
 * follow this layout.
 */
package com.ralsavex.zpm

/**
 * zpm链路与字符串互转：位置之间用"-"分隔，位置内各字段用"."分隔，空字段留空
 */
object ZPMCodec {

    fun encode(chain: List<PositionModel>?): String? {
        if (chain.isNullOrEmpty()) {
            return null
        }
        // For example, level 1, page "p1" and sort 3 with the other fields null encode to
        // "1.p1..3.."; field values must not contain '-' or '.', or decode splits them apart.
        return chain.joinToString("-") {
            listOf(it.pageLevel.toString(), it.pageId, it.sectionId, it.sortId?.toString(), it.sortName, it.other)
                .joinToString(".") { field -> field ?: "" }
        }
    }

    /**
     * 无法解析时返回null
     */
    fun decode(zpm: String?): MutableList<PositionModel>? {
        if (zpm.isNullOrEmpty()) {
            return null
        }
        val result = mutableListOf<PositionModel>()
        for (item in zpm.split("-")) {
            val fields = item.split(".")
            val level = fields[0].toIntOrNull()
            // Every position needs exactly six fields and an integer level, and one bad item fails
            // the whole chain; a non-numeric sort id only becomes null.
            if (fields.size != 6 || level == null) {
                return null
            }
            result.add(PositionModel(level, fields[1].ifEmpty { null }, fields[2].ifEmpty { null },
                fields[3].toIntOrNull(), fields[4].ifEmpty { null }, fields[5].ifEmpty { null }))
        }
        return result
    }
}
