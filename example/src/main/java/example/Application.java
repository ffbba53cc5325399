package example;

import io.micronaut.context.ApplicationContext;
import io.micronaut.pulsar.annotation.PulsarConsumer;
import io.micronaut.pulsar.annotation.PulsarProducer;
import io.micronaut.pulsar.annotation.PulsarProducerClient;
import io.micronaut.pulsar.annotation.PulsarReader;
import io.micronaut.pulsar.annotation.PulsarReaderClient;
import io.micronaut.pulsar.annotation.PulsarSubscription;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.PulsarClient;

/**
 * Sends each word given on the command line to one topic, prints each word that the listener receives and that the
 * reader reads, and exits when all have arrived. The service URL is {@code pulsar.service-url} (or the environment's
 * {@code PULSAR_SERVICE_URL}), by default the local broker.
 */
public class Application {

    static final String TOPIC = "example-words";

    @PulsarProducerClient
    interface WordSender {
        @PulsarProducer(TOPIC)
        void send(String word);
    }

    @PulsarReaderClient
    interface WordReader {
        @PulsarReader(value = TOPIC, startMessageLatest = true)
        CompletableFuture<String> next();
    }

    @PulsarSubscription(subscriptionName = "example")
    static class WordListener {
        final BlockingQueue<String> words = new LinkedBlockingQueue<>();

        @PulsarConsumer(TOPIC)
        void receive(String word) {
            words.add(word);
        }
    }

    public static void main(String[] args) throws Exception {
        try (ApplicationContext context = ApplicationContext.run()) {
            final WordReader reader = context.getBean(WordReader.class);
            // the reader starts at the latest message: made before the words are sent, it reads them all
            CompletableFuture<String> read = reader.next();
            final WordSender sender = context.getBean(WordSender.class);
            for (String word : args) {
                sender.send(word);
                System.out.println("sent: " + word);
            }
            final WordListener listener = context.getBean(WordListener.class);
            for (int i = 0; i < args.length; i++) {
                final String received = listener.words.poll(30, TimeUnit.SECONDS);
                if (received == null) {
                    throw new IllegalStateException("the listener received " + i + " of " + args.length + " words");
                }
                System.out.println("received: " + received);
            }
            for (int i = 0; i < args.length; i++) {
                System.out.println("read: " + read.get(30, TimeUnit.SECONDS));
                read = reader.next();
            }
            // the context leaves the client open when it closes; closed here, it lets the JVM end
            context.getBean(PulsarClient.class).close();
        }
    }
}
