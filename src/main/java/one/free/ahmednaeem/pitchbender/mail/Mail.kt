package one.free.ahmednaeem.pitchbender.mail

import com.commit451.mailgun.Contact
import com.commit451.mailgun.Mailgun
import com.commit451.mailgun.SendMessageRequest
import java.io.Serializable

class Mail {
    companion object {
        const val API_KEY = "YOUR_MAILGUN_API_KEY"
        const val DOMAIN = "mail.example"
        const val EMAIL: String = "feedback@mail.example"

        val mailgun = Mailgun.Builder(DOMAIN, API_KEY).build()
        val from = Contact(EMAIL, "")
        val to: MutableList<Contact> = mutableListOf(from)

        /**
         * Returns Serializable? because the result is either the response message String, null, or
         * the NullPointerException built on a failed send; both types are Serializable.
         */
        fun sendSongRequestMail(songName: String, songArtist: String): Serializable? =
                to.let {
                    SendMessageRequest.Builder(from)
                            .to(to)
                            .subject("SONG REQUEST")
                            .text("Song Name: $songName\nSong Artist: $songArtist")
                }.let { mailBuilder ->
                    try {
                        // blockingGet() waits on the calling thread until the send completes.
                        mailgun.sendMessage(mailBuilder.build())?.blockingGet()?.message
                    } catch (e: RuntimeException) {
                        // blockingGet() rethrows a failed send's IOException wrapped in a
                        // RuntimeException. The failure is handed back as the result instead of
                        // being thrown
                        NullPointerException("not working")
                    }
                }

        fun sendMail(why: String, expectation: String, feedback: String, rating: String, subject: String): String? =
                to.let {
                    SendMessageRequest.Builder(from)
                            .to(to)
                            .subject(subject)
                            .text(
                                    "Rating: $rating\nWhy did you download the app? \n$why" +
                                            "\n\nDid it meet you expectation? \n$expectation" +
                                            "\n\nAdditional feedback? \n$feedback"
                            ).let { mailBuilder ->
                                try {
                                    mailgun.sendMessage(mailBuilder.build())?.blockingGet()
                                } catch (e: RuntimeException) {
                                    null
                                }
                            }.let {
                                // A null response, or a failed send, becomes the literal "Error"
                                // rather than null.
                                if (it == null) "Error".also { println("ERROR") } else it.message
                            }
                }
    }
}
