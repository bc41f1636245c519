package com.raldera.memorygame;

/**
 * One level's result as DatabaseHandler stores it: the level, whether it is passed, its stars
 * and the kind of round (Type.pos).
 */
public class Getdata {
    private int level;
    private boolean status;
    private int star;
    private int type;

    public Getdata(int level, boolean status, int star, int type) {
        this.level = level;
        this.status = status;
        this.star = star;
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public boolean isStatus() {
        return status;
    }

    public int getStar() {
        return star;
    }

    public int getType() {
        return type;
    }
}
