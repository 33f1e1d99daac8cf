/*
 * A singleton placeholder model that Placeholder shows as its loading state.
 */
package com.ralsavex.base.adapter.view

import com.ralsavex.base.adapter.Action

public object Loading : PlaceholderModel(), Action
