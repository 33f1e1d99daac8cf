/*
 * Holds a Builder with a private default shape, Circle(100F).
 */
package com.ralsavex.uilib.spotlight

import com.ralsavex.uilib.spotlight.shape.Circle

class Target {

  class Builder {

    companion object{
      private val defaultShape = Circle(100F)
    }

  }
}
