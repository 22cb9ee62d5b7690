package models

/**
 * One charging animation of the list: its thumbnail, the frame drawn round it (selected or not)
 * and its number.
 */
data class ClockItem(var isSelected: Boolean, val imageRes: Int, var borderRes: Int, val id: Int)
