/*
 * Stand-in for QuitGroupEvent of the maker's IM module (com.by.im.event, not published): the
 * EventBus event posted when the user has left a group.
 */
package com.by.im.event;

public class QuitGroupEvent {
}
