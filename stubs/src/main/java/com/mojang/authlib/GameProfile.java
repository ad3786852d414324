// Stand-in for authlib's GameProfile: a player's name, which the stand-in server identifies players by.
package com.mojang.authlib;

public class GameProfile {
    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
