package com.ralvevex.app4362.model.eventbus;

// empty class as no additional info is needed
public class TryAgainEvent {
}
