package state;

import java.util.List;

import model.Notice;

public class Session {

    // The notices of the signed-in user
    public static List<Notice> notices;
}
