/*
 * Marks a state source whose State always wraps a single Model.
 */
package com.ralsavex.base.adapter

interface SingleModelStateSource<T : Model> : StateSource<T>
