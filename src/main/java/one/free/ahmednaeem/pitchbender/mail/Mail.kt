package one.free.ahmednaeem.pitchbender.mail

import com.commit451.mailgun.Contact
import com.commit451.mailgun.Mailgun
import com.commit451.mailgun.SendMessageRequest
import java.io.IOException
import java.io.Serializable

class Mail {
    companion object {
        const val API_KEY = "YOUR_MAILGUN_API_KEY"
        const val DOMAIN = "mail.example"
        const val EMAIL: String = "feedback@mail.example"

        val mailgun = Mailgun.Builder(DOMAIN, API_KEY).build()
        val from = Contact(EMAIL, "")
        val to: MutableList<Contact> = mutableListOf()

        /**
         * Returns Serializable? because the result is either the response message String, null, or
         * the NullPointerException built on IOException; both types are Serializable.
         */
        fun sendSongRequestMail(songName: String, songArtist: String): Serializable? =
                to.add(from).let {
                    SendMessageRequest.Builder(from)
                            .to(to)
                            .subject("SONG REQUEST")
                            .text("Song Name: $songName\nSong Artist: $songArtist")
                }.let { mailBuilder ->
                    try {
                        // blockingGet() waits on the calling thread until the send completes.
                        mailgun.sendMessage(mailBuilder.build())?.blockingGet()?.message
                    } catch (e: IOException) {
                        // The failure is handed back as the result instead of being thrown
                        NullPointerException("not working")
                    }
                }

        fun sendMail(why: String, expectation: String, feedback: String, rating: String, subject: String): String? =
                to.add(from).let {
                    SendMessageRequest.Builder(from)
                            .to(to)
                            .subject(subject)
                            .text(
                                    "Rating: $rating\nWhy did you download the app? \n$why" +
                                            "\n\nDid it meet you expectation? \n$expectation" +
                                            "\n\nAdditional feedback? \n$feedback"
                            ).let { mailBuilder ->
                                mailgun.sendMessage(mailBuilder.build())?.blockingGet()
                            }.let {
                                // A null response becomes the literal "Error" rather than null.
                                if (it == null) "Error".also { println("ERROR") } else it.message
                            }
                }
    }
}
