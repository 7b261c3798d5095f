/*
 * Names the producer of a sentiment score; SentimentScore.source holds one of these.
 */
package com.melvetro.bandolier.external;

public enum SentimentProvider {
    COMPREHEND,
    SEMANTRIA,
    SKYNET,
    NORMALIZED,
    UNKNOWN;

    static {
        org.slf4j.LoggerFactory.getLogger(SentimentProvider.class);
    }
}
