// Stand-in for the Hyphenate easeui CustomChatRowProvider: the type that
// ChatFragment.EaseChatFragmentListener.onSetCustomChatRowProvider returns. Its only caller
// (HomeGuidanceActivity) returns null, and the stand-in chat list draws every message itself, so
// it declares nothing.
package com.hyphenate.helpdesk.easeui.provider;

public interface CustomChatRowProvider {
}
