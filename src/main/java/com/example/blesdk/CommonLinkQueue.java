/*
 * A first-in first-out queue backed by a LinkedList. Items join at the tail and leave from the
 * head, and dequeue and getFront return null on an empty queue. It has no synchronization of its
 * own.
 */
package com.example.blesdk;

import java.util.LinkedList;

/**
 * 先进先出的链式队列
 */
public class CommonLinkQueue<T> {

    private final LinkedList<T> list = new LinkedList<>();

    public void enqueue(T item) {
        list.addLast(item);
    }

    /** 队列为空时返回 null */
    public T dequeue() {
        return list.isEmpty() ? null : list.removeFirst();
    }

    public T getFront() {
        return list.isEmpty() ? null : list.getFirst();
    }

    public int size() {
        return list.size();
    }
}
