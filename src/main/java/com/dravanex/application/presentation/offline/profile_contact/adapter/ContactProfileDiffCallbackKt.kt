@file:JvmName("ContactProfileDiffCallbackKt")

package com.dravanex.application.presentation.offline.profile_contact.adapter

/**
 * These values mirror the adapter's own view-type numbering: 0, 1, 2.
 */
private const val VIEW_TYPE_NUMBER = 0

private const val VIEW_TYPE_SOCIAL = 1

private const val VIEW_TYPE_EVENT = 2
