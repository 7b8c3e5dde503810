// Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served): the user a
// sign-in or link produced.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
