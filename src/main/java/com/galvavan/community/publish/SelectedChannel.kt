/*
 * Immutable value holding a channel's id, name and icon, compared by value.
 */
package com.galvavan.community.publish

data class SelectedChannel(val id: Int, val name: String, val icon: String)
