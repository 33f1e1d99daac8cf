/*
 * The shared base of the Empty, Error and Loading singletons that Placeholder matches.
 */
package com.ralsavex.base.adapter.view

import com.ralsavex.base.adapter.Model

public abstract class PlaceholderModel public constructor() : Model()
