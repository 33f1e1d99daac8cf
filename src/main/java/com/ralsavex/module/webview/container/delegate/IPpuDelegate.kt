package com.ralsavex.module.webview.container.delegate

open interface IPpuDelegate {

    /**
     * 构建PPU对象
     *
     * @return PPU对象
     */
    fun getPpu(): String?
    /**
     * 构建safePPU对象
     *
     * @return safePPU对象
     */
    fun getSafePpu(): String?

    /**
     * 是否支持PPU
     *
     * @return 是否支持PPU
     */
    fun supportPPU(): Boolean {
        // PPU support is on unless an implementation overrides this.
        return true
    }

    /**
     * 是否支持安全PPU
     *
     * @return 是否支持安全PPU
     */
    fun supportSafePpu(): Boolean {
        // Safe PPU support is likewise on unless an implementation overrides this.
        return true
    }
}
