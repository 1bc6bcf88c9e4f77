// Stand-in for Minecraft 1.20.1's NbtList.
package net.minecraft;

public class class_2499 extends java.util.ArrayList<class_2520> implements class_2520 {
}
