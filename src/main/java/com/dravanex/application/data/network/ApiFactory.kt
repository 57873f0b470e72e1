/*
 * Declares a Kotlin singleton object that has no members or state.
 */
package com.dravanex.application.data.network

object ApiFactory
