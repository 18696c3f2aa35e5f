package me.drararel;

public class Check {
    public String test = "41873";
    public Check() {
    }

}
