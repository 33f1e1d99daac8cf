/*
 * Empty interface with no members declared.
 */
package com.ralsavex.uilib.zzplaceholder

interface PlaceholderViewProvider{
}
