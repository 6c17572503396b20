package app.companion;

public class MainCompanion {
}
