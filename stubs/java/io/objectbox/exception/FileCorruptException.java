// Part of the stand-in for ObjectBox (objectbox-java): the store's file holds a damaged commit.
package io.objectbox.exception;

public class FileCorruptException extends RuntimeException {
    public FileCorruptException(String message) {
        super(message);
    }
}
