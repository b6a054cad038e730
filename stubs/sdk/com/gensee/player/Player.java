// Stand-in for the Gensee live SDK's Player, written from its callers (DocFragment, QaFragment,
// VoteFragment hand it their views; LivePlayerActivity joins and leaves): join enters the room given
// by domain and room number under a nickname (the stand-in has no live server, so the room has just
// that one user), getUsers lists the users in the room, chatWithPersonal takes a private message to
// a user in the room (it goes nowhere), leave leaves the room and lets go of the views. It plays
// nothing.
package com.gensee.player;

import android.text.TextUtils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplQaView;
import com.gensee.view.GSImplVoteView;

import java.util.ArrayList;
import java.util.List;

public class Player {
    private final List<String> users = new ArrayList<>();
    private boolean joined;
    private GSDocViewGx docView;
    private GSImplQaView qaView;
    private GSImplVoteView voteView;

    /** False, and not in a room, when the domain, room number or nickname is empty. */
    public synchronized boolean join(String domain, String roomNumber, String nickName) {
        users.clear();
        joined = !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(roomNumber) && !TextUtils.isEmpty(nickName);
        if (joined) {
            users.add(nickName);
        }
        return joined;
    }

    public synchronized List<String> getUsers() {
        return new ArrayList<>(users);
    }

    /** True when in a room, the user is in it and the text is not empty. */
    public synchronized boolean chatWithPersonal(String user, String text) {
        return joined && users.contains(user) && !TextUtils.isEmpty(text);
    }

    public synchronized void leave() {
        joined = false;
        users.clear();
        docView = null;
        qaView = null;
        voteView = null;
    }

    public synchronized void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public synchronized void setGSQaView(GSImplQaView qaView) {
        this.qaView = qaView;
    }

    public synchronized void setGSVoteView(GSImplVoteView voteView) {
        this.voteView = voteView;
    }
}
