package app.model;

// The now-playing event: posted sticky by the player when the song changes
public class EqualizerEvent {
}
