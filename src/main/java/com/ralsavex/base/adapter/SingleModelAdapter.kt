/*
 * Declares an adapter type limited to Model subtypes, with no members.
 */
package com.ralsavex.base.adapter

class SingleModelAdapter<T : Model>
